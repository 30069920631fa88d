/*
 * Robolectric tests for ScreenNavigator, which decides which screen, fragment id and extras each
 * menu, section, favourite or media item opens. A shared content server is started once with the
 * example content plus an empty sound file, and setUp points the app at it and stores an app with
 * theme 3. Each test then calls the navigator from a BaseActivity host and reads the started
 * intents back in order. When the content must be fetched first, the test waits for the screen to
 * open and counts server requests to prove whether a fetch happened. Hosted screens are also
 * checked by asking createFragment to map the intent's fragment id and extras to a fragment class.
 */
package com.google.android.api;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcel;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.evdenia.base.ChildActivity;
import com.evdenia.base.TransparentToolbarChildActivity;
import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.MediaFile;
import com.evdenia.dtos.entity.Menu;
import com.evdenia.dtos.entity.Quote;
import com.evdenia.dtos.entity.Section;
import com.evdenia.dtos.entity.WebUrl;
import com.evdenia.home.landing.DrawerMenuActivity;
import com.evdenia.home.landing.verticalbuttons.MenuButtonsFragment;
import com.evdenia.home.landing.verticalmenu.MenuListFragment;
import com.evdenia.home.sections.SectionsFragment;
import com.evdenia.motocrosswallpaper.R;
import com.evdenia.sections.audio.SoundPlayerActivity;
import com.evdenia.sections.collage.CollageEditorActivity;
import com.evdenia.sections.contacts.details.ContactDetailFragment;
import com.evdenia.sections.contacts.list.ContactListFragment;
import com.evdenia.sections.htmlpage.details.HtmlPageDetailFragment;
import com.evdenia.sections.htmlpage.list.HtmlPageListFragment;
import com.evdenia.sections.imggallery.collections.detailedlist.MediaDetailedListFragment;
import com.evdenia.sections.imggallery.collections.grid.MediaGridFragment;
import com.evdenia.sections.imggallery.collections.list.MediaListFragment;
import com.evdenia.sections.imggallery.details.gallery.ImageGalleryFragment;
import com.evdenia.sections.pdf.PdfReaderActivity;
import com.evdenia.sections.photoeditor.editor.PhotoEditorActivity;
import com.evdenia.sections.photoframe.PhotoFrameActivity;
import com.evdenia.sections.quotes.details.QuotesDetailFragment;
import com.evdenia.sections.quotes.list.FavQuotesListFragment;
import com.evdenia.sections.quotes.list.QuotesListFragment;
import com.evdenia.sections.ringtone.RingtoneActivity;
import com.evdenia.sections.staticdata.list.StaticDataListFragment;
import com.evdenia.sections.stories.details.StoriesDetailFragment;
import com.evdenia.sections.stories.list.StoriesListFragment;
import com.evdenia.sections.texteditor.TextEditorActivity;
import com.evdenia.sections.video.VideoPlayerActivity;
import com.evdenia.sections.weburl.list.WebUrlListFragment;
import com.evdenia.services.data.DataModule;
import com.evdenia.services.flow.SectionType;
import com.evdenia.widget.SplashActivity;
import com.evdenia.widget.localgallery.LocalGalleryGridActivity;
import com.evdenia.host.ContentServer;
import com.google.android.tz.ContentServerSupport;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreenNavigatorTest {
    private static final Gson GSON = new Gson();
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Shared server, written once in startServer and stopped in stopServer; every test reads from
     * it through setUp.
     */
    private static ContentServerSupport support;
    /**
     * One navigator for the whole test; createFragment is called on it both for the host and for
     * the splash.
     */
    private final ScreenNavigator navigator = ScreenNavigator.getInstance();
    private Context context;
    private DataModule data;
    private BaseActivity host;

    @BeforeClass
    public static void startServer() throws Exception {
        support = new ContentServerSupport();
        JsonObject content = ContentServerSupport.example();
        // An empty file served at sounds/empty.mp3, used at the end of the media test to trigger
        // the offline message.
        content.getAsJsonObject("files").addProperty("sounds/empty.mp3", "");
        support.write(content);
    }

    @AfterClass
    public static void stopServer() {
        support.server.stop();
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Reset before storing the app, so each test starts from the server's content plus this
        // app record.
        ContentServerSupport.reset(context, support.server.baseUrl());
        data = AppComponent.getInstance().getRepository();
        // themeType 3 is the value later expected in BUNDLE_KEY_THEME_ID for home and menu
        // screens.
        data.insertApp(context, GSON.fromJson("{uuid:'app',themeType:3,itemCount:2,homeLayoutType:'DRAWER'}", App.class));
        host = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    private static Section section(String uuid, SectionType type, int itemCount) {
        // Every section belongs to menu m1 with themeType 1; the collage test expects that 1 back
        // as its theme id.
        return GSON.fromJson("{uuid:'" + uuid + "',menuUuid:'m1',title:'T " + uuid + "',sectionType:" + type.getId() + ",themeType:1,itemCount:" + itemCount + "}", Section.class);
    }

    private static <T> List<T> list(Class<T> clazz, String json) {
        // TypeToken.getParameterized builds List<clazz>, so Gson produces typed elements instead
        // of maps.
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    private static MediaFile media(String sectionUuid, String url) {
        return GSON.fromJson("{uuid:'mf-" + sectionUuid + "',sectionUuid:'" + sectionUuid + "',title:'Tune',url:'" + url + "',thumbUrl:'images/moto1.png'}", MediaFile.class);
    }

    private IntentForResult next() {
        // Consumes the next started activity, or returns null when none is queued, which is how
        // tests prove nothing else opened.
        return shadowOf(host).getNextStartedActivityForResult();
    }

    /** The next screen host opened, waiting (at most 10 s) for the content server's answer. */
    private IntentForResult awaitNext() throws InterruptedException {
        // Peeks first so the intent stays queued until next() consumes it.
        ContentServerSupport.idleUntil(() -> shadowOf(host).peekNextStartedActivityForResult() != null);
        return next();
    }

    /** Checks the screen and, for hosted screens, that createFragment maps its id to fragment. */
    private Intent assertScreen(IntentForResult started, Class<?> activity, int fragmentId, Class<? extends Fragment> fragment) {
        assertNotNull("nothing opened", started);
        Intent intent = started.intent;
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        // Screens opened without a fragment id read the default -1, so passing -1 checks that the
        // extra is absent.
        assertEquals(fragmentId, intent.getIntExtra("BUNDLE_KEY_FRAGMENT_ID", -1));
        if (fragment != null) {
            // createFragment receives a copy of the extras, so anything it changes does not reach
            // the intent the test holds.
            Fragment created = navigator.createFragment(host, fragmentId, new Bundle(intent.getExtras()));
            assertEquals(fragment, created.getClass());
        }
        return intent;
    }

    /** Reads the MediaPayload fields title, url, thumbUrl, path from its parcel (its JSON). */
    private static String[] payload(Intent intent) {
        Parcel parcel = Parcel.obtain();
        ((MediaPayload) intent.getParcelableExtra("PAYLOAD")).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        JsonObject json = JsonParser.parseString(parcel.readString()).getAsJsonObject();
        String[] fields = {"title", "url", "thumbUrl", "path"};
        // Fields missing from the JSON come back as null in the same slot.
        for (int i = 0; i < fields.length; i++) fields[i] = json.has(fields[i]) ? json.get(fields[i]).getAsString() : null;
        return fields;
    }

    /** Checks that host asked for storage permission, opening nothing else, and answers as the user. */
    private void answerStoragePermission(boolean granted) {
        IntentForResult request = next();
        // The platform's permission request arrives as a started activity with request code 102,
        // and nothing else may be queued behind it.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.intent.getAction());
        assertEquals(102, request.requestCode);
        assertNull(next());
        // Granted before the result is delivered, so the permission check that follows sees the
        // new state.
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // The result carries the names and results extras that the platform's permission activity
        // returns.
        shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[] {STORAGE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED}));
    }

    @Test
    public void eachHomeLayoutOpensItsHomeAndAOneItemAppItsFirstMenu() throws Exception {
        String[] layouts = {"DRAWER", "RESUME", "START", "STOP", "PAUSE"};
        for (String layout : layouts) {
            // Storing the app again under uuid 'app' changes only the home layout between
            // iterations.
            data.insertApp(context, GSON.fromJson("{uuid:'app',themeType:3,itemCount:2,homeLayoutType:'" + layout + "'}", App.class));
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The splash finishes after starting the home screen, so waiting for that covers the
            // content fetch.
            ContentServerSupport.idleUntil(splash::isFinishing);
            Intent home = shadowOf(splash).getNextStartedActivity();
            assertEquals(layout, DrawerMenuActivity.class.getName(), home.getComponent().getClassName());
            // DRAWER expects fragment id 101, which maps to MenuListFragment; every other layout
            // expects 1011, which maps to MenuButtonsFragment.
            int fragmentId = layout.equals("DRAWER") ? 101 : 1011;
            assertEquals(layout, fragmentId, home.getIntExtra("BUNDLE_KEY_FRAGMENT_ID", -1));
            assertEquals(3L, home.getLongExtra("BUNDLE_KEY_THEME_ID", 0));
            assertEquals(fragmentId == 101 ? MenuListFragment.class : MenuButtonsFragment.class,
                    navigator.createFragment(splash, fragmentId, home.getExtras()).getClass());
        }
        data.insertApp(context, GSON.fromJson("{uuid:'app',themeType:3,itemCount:1,homeLayoutType:'START'}", App.class));
        // The menu with position 1 is listed second, so choosing m-first proves the app picks by
        // position, not by list order.
        data.insertMenus(context, list(Menu.class, "[{uuid:'m-late',itemCount:2,position:2},{uuid:'m-first',itemCount:2,position:1}]"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ContentServerSupport.idleUntil(splash::isFinishing);
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(DrawerMenuActivity.class.getName(), home.getComponent().getClassName());
        // An app with one item skips the menu list and opens its first menu's sections directly as
        // fragment 105.
        assertEquals(105, home.getIntExtra("BUNDLE_KEY_FRAGMENT_ID", -1));
        assertEquals("m-first", ((Menu) home.getParcelableExtra("BUNDLE_KEY_MENU")).getUuid());
        assertEquals(SectionsFragment.class, navigator.createFragment(splash, 105, home.getExtras()).getClass());
    }

    @Test
    public void eachSectionTypeReachesItsScreenAndFragment() {
        Object[][] routes = {
                {SectionType.IMAGEGALLERY, 112, MediaGridFragment.class},
                {SectionType.QUOTE, 108, QuotesListFragment.class},
                {SectionType.STORY, 107, StoriesListFragment.class},
                {SectionType.WEB_URL, 119, WebUrlListFragment.class},
                {SectionType.CONTACT, 113, ContactListFragment.class},
                {SectionType.HTML_TEMPLATE, 115, HtmlPageListFragment.class},
                {SectionType.STATIC_DATA, 131, StaticDataListFragment.class},
                {SectionType.PHOTOFRAME, 1124, MediaDetailedListFragment.class},
                {SectionType.PHOTOEDITOR, 1124, MediaDetailedListFragment.class}};
        for (Object[] route : routes) {
            navigator.openSection(host, section("s", (SectionType) route[0], 2));
            Intent intent = assertScreen(next(), ChildActivity.class, (Integer) route[1], (Class<? extends Fragment>) route[2]);
            assertEquals("s", ((Section) intent.getParcelableExtra("BUNDLE_KEY_CURRENT_SECTION")).getUuid());
            // Opened from a plain section, the favourite flag is set to false, not left out, so
            // the default of true is never read.
            assertFalse(intent.getBooleanExtra("BUNDLE_KEY_IS_FAV_SECTION", true));
        }
        // All of these media types list their items with the same fragment id, 1121.
        for (SectionType type : new SectionType[] {SectionType.WRITINGPAD, SectionType.SOUNDS, SectionType.AUDIO, SectionType.RINGTONE, SectionType.IMAGEPUZZLE, SectionType.PDF, SectionType.VIDEO}) {
            navigator.openSection(host, section("s", type, 2));
            assertScreen(next(), ChildActivity.class, 1121, MediaListFragment.class);
        }
        navigator.openSection(host, section("s", SectionType.PHOTOEDITOR, 0));
        // A PHOTOEDITOR section with no items opens the editor to capture a new image.
        assertEquals("CAPTURE_IMAGE", assertScreen(next(), PhotoEditorActivity.class, -1, null).getStringExtra("BUNDLE_KEY_URL"));
        navigator.openSection(host, section("s", SectionType.SECTION_IMAGE_COLLAGE_MAKER, 0));
        // The collage editor gets the section's themeType 1 as its theme id.
        assertEquals(1L, assertScreen(next(), CollageEditorActivity.class, -1, null).getLongExtra("BUNDLE_KEY_THEME_ID", 0));

        // one-item media sections whose item is stored open that item at once, without a fetch
        int requests = support.server.requestCount();
        Object[][] items = {
                {SectionType.IMAGEGALLERY, TransparentToolbarChildActivity.class, 110, ImageGalleryFragment.class},
                {SectionType.WRITINGPAD, ChildActivity.class, 1123, WritingPadFragment.class},
                {SectionType.IMAGEPUZZLE, TransparentToolbarChildActivity.class, 1122, ImagePuzzleFragment.class},
                {SectionType.PHOTOEDITOR, PhotoEditorActivity.class, -1, null},
                {SectionType.PHOTOFRAME, PhotoFrameActivity.class, -1, null}};
        for (Object[] item : items) {
            String uuid = "one-" + item[0];
            data.insertMediaFiles(context, Collections.singletonList(media(uuid, "images/moto1.png")));
            navigator.openSection(host, section(uuid, (SectionType) item[0], 1));
            Intent intent = assertScreen(next(), (Class<?>) item[1], (Integer) item[2], (Class<? extends Fragment>) item[3]);
            // Screens opened without a fragment get the item's relative URL joined to the server's
            // base URL.
            if (item[3] == null) assertEquals(support.server.baseUrl() + "images/moto1.png", intent.getStringExtra("BUNDLE_KEY_URL"));
        }
        assertEquals(requests, support.server.requestCount());
    }

    @Test
    public void aOneItemSectionWithNothingStoredIsFetchedThenOpensAndStoredOpensAtOnce() throws Exception {
        Object[][] cases = {
                {"sec-quotes", SectionType.QUOTE, 109, QuotesDetailFragment.class},
                {"sec-stories", SectionType.STORY, 106, StoriesDetailFragment.class},
                {"sec-team", SectionType.CONTACT, 114, ContactDetailFragment.class},
                {"sec-rules", SectionType.HTML_TEMPLATE, 116, HtmlPageDetailFragment.class},
                {"sec-dirt", SectionType.IMAGEGALLERY, 110, ImageGalleryFragment.class}};
        for (Object[] c : cases) {
            Section section = section((String) c[0], (SectionType) c[1], 1);
            Class<?> activity = c[1] == SectionType.IMAGEGALLERY ? TransparentToolbarChildActivity.class : ChildActivity.class;
            int requests = support.server.requestCount();
            navigator.openSection(host, section);
            // Nothing is stored for these sections, so nothing opens until the fetch returns.
            assertNull(next());
            assertScreen(awaitNext(), activity, (Integer) c[2], (Class<? extends Fragment>) c[3]);
            // Exactly one request per section, which also shows the first open stored what it
            // fetched.
            assertEquals(requests + 1, support.server.requestCount());
            navigator.openSection(host, section);
            // The second open finds the item stored and opens at once, with no new request.
            assertScreen(next(), activity, (Integer) c[2], (Class<? extends Fragment>) c[3]);
            assertEquals(requests + 1, support.server.requestCount());
        }
        // The fetched quote is kept under its section id, so it can be read back directly.
        assertEquals("q-1", data.getQuotesBySectionId(context, "sec-quotes").get(0).getUuid());
        // an external web url opens outside the app with its resolved file path
        navigator.openSection(host, section("sec-links", SectionType.WEB_URL, 1));
        // The URL is external, so it opens with ACTION_VIEW on the resolved address and not in a
        // child screen.
        Intent view = awaitNext().intent;
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(support.server.baseUrl() + "pages/track.html", view.getDataString());
        assertEquals("wu-1", ((WebUrl) view.getParcelableExtra("BUNDLE_KEY_WEBURL")).getUuid());
    }

    @Test
    public void aFailedFetchShowsItsMessage() throws Exception {
        // A server started and stopped at once leaves an address that no longer answers, so the
        // fetch fails.
        ContentServer down = ContentServer.start(support.contentFile, 0);
        down.stop();
        ContentServerSupport.reset(context, down.baseUrl());
        AppComponent.getInstance().getRepository().insertApp(context, GSON.fromJson("{uuid:'app',themeType:3}", App.class));
        navigator.openSection(host, section("sec-quotes", SectionType.QUOTE, 1));
        ContentServerSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(context.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        // The failure shows a toast only; no screen is started.
        assertNull(next());
    }

    @Test
    public void openMenuEntryOpensTheOnlySectionOfAOneItemMenuElseTheMenuPage() {
        // The position-1 section is listed second, so the one opened shows the choice follows
        // position, not list order.
        data.insertSections(context, list(Section.class, "[{uuid:'second',menuUuid:'m1',sectionType:2,themeType:1,itemCount:2,position:2},"
                + "{uuid:'first',menuUuid:'m1',sectionType:7,themeType:1,itemCount:2,position:1}]"));
        Menu one = GSON.fromJson("{uuid:'m1',itemCount:1}", Menu.class);
        navigator.openMenuEntry(host, one);
        Intent intent = assertScreen(next(), ChildActivity.class, 131, StaticDataListFragment.class);
        assertEquals("first", ((Section) intent.getParcelableExtra("BUNDLE_KEY_CURRENT_SECTION")).getUuid());
        // Opening a menu also records it as the current menu.
        assertEquals("m1", data.getCurrentMenu(context).getUuid());

        navigator.openMenuEntry(host, GSON.fromJson("{uuid:'m2',itemCount:3}", Menu.class));
        intent = assertScreen(next(), ChildActivity.class, 105, SectionsFragment.class);
        assertEquals("m2", ((Menu) intent.getParcelableExtra("BUNDLE_KEY_MENU")).getUuid());
        // Menus with more than one item open their sections page with the theme 3 stored for the
        // app in setUp.
        assertEquals(3L, intent.getLongExtra("BUNDLE_KEY_THEME_ID", 0));
    }

    @Test
    public void theFavouritesHubOpensASingleLikedKindDirectlyAndFavouriteFlowsUseTheLauncher() {
        navigator.openFavouritesHub(host);
        // With nothing liked, the hub itself opens as fragment 123 and is started with no request
        // code, which reads as -1.
        assertEquals(-1, hubRequestCode());

        data.insertQuotes(context, list(Quote.class, "[{uuid:'q',sectionUuid:'s',liked:true},{uuid:'q2',sectionUuid:'s'}]"));
        navigator.openFavouritesHub(host);
        IntentForResult liked = next();
        assertScreen(liked, ChildActivity.class, 127, FavQuotesListFragment.class);
        // A single liked kind, here quotes, skips the hub and opens that favourites list for a
        // result.
        assertTrue(liked.requestCode >= 0);

        data.insertMediaFiles(context, list(MediaFile.class, "[{uuid:'m',sectionUuid:'s',liked:true}]"));
        navigator.openFavouritesHub(host);
        // Liked quotes plus liked media make two kinds, so the hub opens again.
        assertEquals(-1, hubRequestCode());

        navigator.openQuotesSection(host, section("s", SectionType.QUOTE, 2), true);
        IntentForResult fav = next();
        // A favourites quotes section keeps fragment 108 but sets the favourite flag and is
        // started for a result.
        assertTrue(assertScreen(fav, ChildActivity.class, 108, null).getBooleanExtra("BUNDLE_KEY_IS_FAV_SECTION", false));
        assertTrue(fav.requestCode >= 0);
    }

    private int hubRequestCode() {
        // Asserts the hub screen, fragment 123, and returns the code it was started with.
        IntentForResult started = next();
        assertScreen(started, ChildActivity.class, 123, null);
        return started.requestCode;
    }

    @Test
    public void fragment112PicksListDetailedListOrGridFromLayoutAndType() {
        Bundle bundle = new Bundle();
        // Layout "List" yields the plain list, and the fragment's arguments carry the favourite
        // flag as false even though the bundle set it to true.
        bundle.putParcelable("BUNDLE_KEY_CURRENT_SECTION", GSON.fromJson("{uuid:'s',detail:'{\"layout\":\"List\"}'}", Section.class));
        bundle.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", true);
        Fragment fragment = navigator.createFragment(host, 112, bundle);
        assertEquals(MediaListFragment.class, fragment.getClass());
        assertFalse(fragment.getArguments().getBoolean("BUNDLE_KEY_IS_FAV_SECTION", true));

        bundle.putParcelable("BUNDLE_KEY_CURRENT_SECTION", GSON.fromJson("{uuid:'s',detail:'{\"layout\":\"grid\"}'}", Section.class));
        bundle.putLong("BUNDLE_KEY_SECTION_TYPE", SectionType.PHOTOFRAME.getId());
        // A "grid" layout with a PHOTOFRAME type gives the detailed list, while the same layout
        // with IMAGEGALLERY gives the grid.
        assertEquals(MediaDetailedListFragment.class, navigator.createFragment(host, 112, bundle).getClass());
        bundle.putLong("BUNDLE_KEY_SECTION_TYPE", SectionType.IMAGEGALLERY.getId());
        assertEquals(MediaGridFragment.class, navigator.createFragment(host, 112, bundle).getClass());
    }

    @Test
    public void mediaOpenersDownloadTheFileAndOpenTheirPlayerAndAnEmptyFileShowsOffline() throws Exception {
        Object[][] players = {
                {SectionType.AUDIO, SoundPlayerActivity.class},
                {SectionType.PDF, PdfReaderActivity.class},
                {SectionType.VIDEO, VideoPlayerActivity.class},
                {SectionType.RINGTONE, RingtoneActivity.class}};
        for (Object[] player : players) {
            String uuid = "one-" + player[0];
            data.insertMediaFiles(context, Collections.singletonList(media(uuid, "images/moto1.png")));
            navigator.openSection(host, section(uuid, (SectionType) player[0], 1));
            // These players open only once the media file has been downloaded, so the test waits.
            Intent intent = assertScreen(awaitNext(), (Class<?>) player[1], -1, null);
            String path;
            if (player[1] == RingtoneActivity.class) {
                path = intent.getStringExtra("SOUND_FILE_ABS_PATH");
                // The ringtone screen gets a local path and the absolute logo URL; the other
                // players get a MediaPayload.
                assertEquals(support.server.baseUrl() + "images/moto1.png", intent.getStringExtra("SOUND_FILE_LOGO"));
            } else {
                String[] payload = payload(intent);
                assertEquals("Tune", payload[0]);
                // The payload keeps the item's relative URL, while path holds the download.
                assertEquals("images/moto1.png", payload[1]);
                path = payload[3];
            }
            if (player[1] == VideoPlayerActivity.class) {
                // Video is handed over as a FileProvider content URI; the other players get a
                // local file, which must not be empty.
                assertTrue(path, path.startsWith("content://com.evdenia.motocrosswallpaper.fileprovider/"));
            } else {
                assertTrue(path, new File(path).length() > 0);
            }
        }
        // The served file is empty, so the navigator shows the offline toast and opens no player.
        navigator.openSoundPlayer(host, "sounds/empty.mp3", null, "Empty", null);
        ContentServerSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(context.getString(R.string.offline), ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }

    @Test
    public void localGalleryAndTextEditorAskForStoragePermissionAndOpenOnceGranted() {
        navigator.openLocalGallery(host);
        // Denied, so the gallery never opens and the user is told why.
        answerStoragePermission(false);
        assertNull(next());
        assertEquals("Please provide permission to open your creations in Gallery Photos.", ShadowToast.getTextOfLatestToast());

        // A creations-gallery section with no items goes through the same permission step as
        // openLocalGallery.
        navigator.openSection(host, section("g", SectionType.SECTION_YOUR_CREATIONS_GALLERY, 0));
        answerStoragePermission(true);
        assertEquals(AppComponent.getInstance().getUtils().getRootDir(context).getAbsolutePath(),
                assertScreen(next(), LocalGalleryGridActivity.class, -1, null).getStringExtra("ROOT_PATH"));

        // Revoked again so the text editor must ask for itself.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        navigator.openTextEditor(host, null, "Full throttle", null);
        answerStoragePermission(true);
        Intent editor = assertScreen(next(), TextEditorActivity.class, -1, null);
        assertEquals("Text Editor", editor.getStringExtra("BUNDLE_KEY_SCREEN_TITLE"));
        assertEquals("Full throttle", editor.getStringExtra("BUNDLE_KEY_QUOTE"));
        // A text given to openTextEditor with null for the other arguments opens the editor for
        // writing one's own quote.
        assertTrue(editor.getBooleanExtra("BUNDLE_KEY_CREATE_OWN_QUOTE", false));
    }

    @Test
    public void childActivityShowsTheMappedFragmentUnderTheTitledToolbarWithTheBundle() {
        Intent intent = new Intent(context, ChildActivity.class)
                .putExtra("BUNDLE_KEY_FRAGMENT_ID", 108)
                .putExtra("BUNDLE_KEY_SCREEN_TITLE", "Race quotes")
                .putExtra("BUNDLE_KEY_THEME_ID", 4L);
        // Built straight from an intent, without the navigator, to check how ChildActivity turns
        // the extras into a screen.
        ChildActivity child = Robolectric.buildActivity(ChildActivity.class, intent).setup().get();
        assertEquals("Race quotes", ((Toolbar) child.findViewById(R.id.toolbar)).getTitle().toString());
        Fragment fragment = child.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals(QuotesListFragment.class, fragment.getClass());
        // The fragment's arguments carry the intent's theme and title unchanged.
        assertEquals(4L, fragment.getArguments().getLong("BUNDLE_KEY_THEME_ID"));
        assertEquals("Race quotes", fragment.getArguments().getString("BUNDLE_KEY_SCREEN_TITLE"));
    }
}
