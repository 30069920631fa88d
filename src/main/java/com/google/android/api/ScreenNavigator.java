/*
 * Turns app content into screens: given a Section, Menu, item or fixed page, it fills a Bundle
 * with BUNDLE_KEY_* extras and starts an activity, most often ChildActivity or DrawerMenuActivity
 * carrying a numeric fragment id that createFragment later turns into the matching Fragment.
 * openSection and openMenuEntry dispatch by section type or item count to the per-type openers.
 * Sections with exactly one item skip their list and open that item, fetching it through the
 * network provider and re-reading the repository when nothing is stored yet. The fav flag chooses
 * between the activity's favouriteLauncher and plain startActivity. Audio, video, ringtone and PDF
 * items are downloaded to a file before their screen opens, and the storage tools first ask for
 * the write permission and retry once it is granted.
 */
package com.google.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.evdenia.base.ChildActivity;
import com.evdenia.base.TransparentToolbarChildActivity;
import com.evdenia.base.callbacks.PermissionCallback;
import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.Contact;
import com.evdenia.dtos.entity.HtmlTemplatePage;
import com.evdenia.dtos.entity.MediaFile;
import com.evdenia.dtos.entity.Menu;
import com.evdenia.dtos.entity.Quote;
import com.evdenia.dtos.entity.Section;
import com.evdenia.dtos.entity.StaticData;
import com.evdenia.dtos.entity.Story;
import com.evdenia.dtos.entity.WebUrl;
import com.evdenia.dtos.models.WebUrlType;
import com.evdenia.features.branding.editor.AddBrandingActivity;
import com.evdenia.features.branding.profile.EditBrandingActivity;
import com.evdenia.home.landing.DrawerMenuActivity;
import com.evdenia.home.landing.verticalbuttons.MenuButtonsFragment;
import com.evdenia.home.landing.verticalmenu.MenuListFragment;
import com.evdenia.home.sections.SectionsFragment;
import com.evdenia.motocrosswallpaper.R;
import com.evdenia.sections.aboutus.AboutUsFragment;
import com.evdenia.sections.aboutus.WebBrowserFragment;
import com.evdenia.sections.audio.SoundPlayerActivity;
import com.evdenia.sections.contacts.details.ContactDetailFragment;
import com.evdenia.sections.contacts.list.ContactListFragment;
import com.evdenia.sections.contacts.list.FavContactListFragment;
import com.evdenia.sections.favourites.FavouritesFragment;
import com.evdenia.sections.htmlpage.details.HtmlPageDetailFragment;
import com.evdenia.sections.htmlpage.list.FavHtmlPageListFragment;
import com.evdenia.sections.htmlpage.list.HtmlPageListFragment;
import com.evdenia.sections.imggallery.collections.detailedlist.MediaDetailedListFragment;
import com.evdenia.sections.imggallery.collections.grid.FavMediaGridFragment;
import com.evdenia.sections.imggallery.collections.grid.MediaGridFragment;
import com.evdenia.sections.imggallery.collections.list.MediaListFragment;
import com.evdenia.sections.imggallery.details.gallery.ImageGalleryFragment;
import com.evdenia.sections.marketing.menu.AppLinksFragment;
import com.evdenia.sections.marketing.menu.AppPromotionPageType;
import com.evdenia.sections.pdf.PdfReaderActivity;
import com.evdenia.sections.photoeditor.editor.PhotoEditorActivity;
import com.evdenia.sections.photoframe.PhotoFrameActivity;
import com.evdenia.sections.quotes.details.QuotesDetailFragment;
import com.evdenia.sections.quotes.list.FavQuotesListFragment;
import com.evdenia.sections.quotes.list.QuotesListFragment;
import com.evdenia.sections.ringtone.RingtoneActivity;
import com.evdenia.sections.staticdata.details.StaticDataDetailFragment;
import com.evdenia.sections.staticdata.list.FavStaticDataListFragment;
import com.evdenia.sections.staticdata.list.StaticDataListFragment;
import com.evdenia.sections.stories.details.StoriesDetailFragment;
import com.evdenia.sections.stories.list.FavStoriesListFragment;
import com.evdenia.sections.stories.list.StoriesListFragment;
import com.evdenia.sections.texteditor.TextEditorActivity;
import com.evdenia.sections.video.VideoPlayerActivity;
import com.evdenia.sections.weburl.details.FullScreenBrowserLandscapeActivity;
import com.evdenia.sections.weburl.details.FullScreenBrowserPortraitActivity;
import com.evdenia.sections.weburl.details.WebUrlHtmlSourceFragment;
import com.evdenia.sections.weburl.details.WebUrlInternalFragment;
import com.evdenia.sections.weburl.list.FavWebUrlListFragment;
import com.evdenia.sections.weburl.list.WebUrlListFragment;
import com.evdenia.services.flow.SectionType;
import com.evdenia.settings.SettingsActivity;
import com.evdenia.widget.localgallery.LocalGalleryGridActivity;
import com.google.android.tz.ListLoadCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds no per-call state: every opener builds a fresh Bundle and Intent, and only the log tag and
 * the shared instance live in fields. The fragment ids written under BUNDLE_KEY_FRAGMENT_ID here
 * must match the cases in createFragment, or the host activity gets null for that screen.
 */
public class ScreenNavigator {
    /**
     * Simple class name used as the tag for every logger warn and error call in this class.
     * Because it comes from getClass(), a subclass would log under its own name.
     */
    private final String tag = getClass().getSimpleName();
    private static ScreenNavigator instance = null;

    /**
     * Lazily creates the shared navigator on the first call and returns that same object on every
     * later call. The openers call getInstance() on themselves, so they all go through this one
     * instance.
     */
    public static ScreenNavigator getInstance() {
        if (instance == null) {
            instance = new ScreenNavigator();
        }
        return instance;
    }

    /**
     * Dispatches a section to its opener by comparing getSectionType() with each SectionType id in
     * turn, so the first matching branch wins. Every branch passes isFav false, because a section
     * reached from the normal menus is never the favourites view. Example: a WEB_URL section calls
     * openWebUrlSection(context, section, false), which then decides between a list screen and a
     * single url.
     */
    public void openSection(BaseActivity context, Section section) {
        if (section.getSectionType() == SectionType.SECTION_YOUR_CREATIONS_GALLERY.getId()) {
            getInstance().openLocalGallery(context);
        } else if (section.getSectionType() == SectionType.TEXTCARD.getId()) {
            // Starts the text editor with no initial text and no payload. The section only
            // supplies the screen title inside openTextEditor.
            getInstance().openTextEditor(context, section, null, null);
        } else if (section.getSectionType() == SectionType.SECTION_IMAGE_COLLAGE_MAKER.getId()) {
            // selectCollage is false and no intent callback is passed, so openCollageEditor starts
            // the editor itself, themed with this section's theme type.
            getInstance().openCollageEditor(context, false, section.getThemeType());
        } else if (section.getSectionType() == SectionType.WEB_URL.getId()) {
            getInstance().openWebUrlSection(context, section, false);
        } else if (section.getSectionType() == SectionType.QUOTE.getId()) {
            getInstance().openQuotesSection(context, section, false);
        } else if (section.getSectionType() == SectionType.STORY.getId()) {
            getInstance().openStorySection(context, section, false);
        } else if (section.getSectionType() == SectionType.HTML_TEMPLATE.getId()) {
            getInstance().openHtmlSection(context, section, false);
        } else if (section.getSectionType() == SectionType.CONTACT.getId()) {
            getInstance().openContactSection(context, section, false);
        } else if (section.getSectionType() == SectionType.STATIC_DATA.getId()) {
            getInstance().openStaticDataSection(context, section, false);
        } else if (section.getSectionType() == SectionType.IMAGEGALLERY.getId() || section.getSectionType() == SectionType.WRITINGPAD.getId() || section.getSectionType() == SectionType.SOUNDS.getId() || section.getSectionType() == SectionType.AUDIO.getId() || section.getSectionType() == SectionType.RINGTONE.getId() || section.getSectionType() == SectionType.IMAGEPUZZLE.getId() || section.getSectionType() == SectionType.PDF.getId() || section.getSectionType() == SectionType.VIDEO.getId() || section.getSectionType() == SectionType.PHOTOFRAME.getId() || section.getSectionType() == SectionType.PHOTOEDITOR.getId()) {
            getInstance().openSectionItem(context, null, section, false);
        } else {
            // Unknown section types only log a warning. No screen opens and the user gets no
            // message.
            AppComponent.getInstance().getLogger().warn(tag, "Error : Invalid Section Type = " + section.getSectionType());
        }
    }

    public void openMenuEntry(BaseActivity context, Menu menu) {
        // Records the menu as the repository's current menu before any navigation, so the choice
        // is stored even when no screen ends up opening below.
        AppComponent.getInstance().getRepository().setCurrentMenu(context, menu);
        App app = AppComponent.getInstance().getRepository().getApp(context);
        // A menu with exactly one item skips its own page and opens that item directly. Any other
        // count, including zero, shows the sections page through openMenuPage.
        if(menu.getItemCount() == 1){
            // Looks up the sections stored under this menu's uuid. The first one is opened through
            // openSection, so the usual per-type rules apply to it.
            List<Section> sections = AppComponent.getInstance().getRepository().getSectionsByMenuId(context, menu.getUuid());
            if (sections.size() > 0) {
                openSection(context, sections.get(0));
            } else if (menu.getUuid().equals("14446a04-946c-11eb-ab7d-005056910262")) {
                ScreenNavigator.getInstance().openCollageEditor(context, false, app.getThemeType());
            } else if (menu.getUuid().equals("17ae5ff8-946d-11eb-ab7d-005056910262")) {
                ScreenNavigator.getInstance().openTextEditor(context, null, null, null);
            } else if (menu.getUuid().equals("58d86286-9471-11eb-ab7d-005056910262")) {
                ScreenNavigator.getInstance().openLocalGallery(context);
            }
        }else{
            getInstance().openMenuPage(context, menu);
        }
    }

    /**
     * Opens fragment 105, which createFragment maps to SectionsFragment, inside ChildActivity. It
     * passes the menu as a parcelable and the theme of the App read from the repository.
     */
    public void openMenuPage(BaseActivity context, Menu menu){
        App app = AppComponent.getInstance().getRepository().getApp(context);
        Bundle bundle = new Bundle();
        bundle.putLong("BUNDLE_KEY_THEME_ID", app.getThemeType());
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 105);
        bundle.putParcelable("BUNDLE_KEY_MENU", menu);
        Intent intent = new Intent(context, ChildActivity.class);
        intent.putExtras(bundle);
        if(bundle.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false)){
            context.favouriteLauncher.launch(intent);
        }else{
            context.startActivity(intent);
        }
    }
    public void openLocalGallery(BaseActivity context) {
        boolean hasPermission = false;
        // Launching depends on WRITE_EXTERNAL_STORAGE. When it is granted the gallery opens at
        // once. Otherwise a request with code 102 and a rationale is made; on grant the callback
        // calls this method again, the check passes and the gallery opens. On denial a long toast
        // repeats the rationale.
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            hasPermission = true;
        } else {
            context.requestPermission(102, "Please provide permission to open your creations in Gallery Photos.", new PermissionCallback() {
                @Override
                public void onPermissionResult(boolean granted, int requestCode) {
                    if(granted) {
                        openLocalGallery(context);
                    }else{
                        Toast.makeText(context, "Please provide permission to open your creations in Gallery Photos.", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
        // Right after a permission request hasPermission is still false, so the method returns
        // here. The gallery then opens only from the callback and never twice.
        if(!hasPermission) return;
        Intent intent = new Intent(context, LocalGalleryGridActivity.class);
        // The gallery receives the absolute path of the root directory given by the app utils,
        // under the ROOT_PATH extra.
        intent.putExtra("ROOT_PATH", AppComponent.getInstance().getUtils().getRootDir(context).getAbsolutePath());
        context.startActivity(intent);
    }

    public void openTextEditor(BaseActivity context, Section section, String text, EditorPayload payload) {
        boolean hasPermission = false;
        // Uses the same permission pattern as openLocalGallery and retries with the same four
        // arguments on grant. A denial here does nothing at all, with no toast.
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            hasPermission = true;
        } else {
            context.requestPermission(102, "Please provide permission to save your created quotes file.", new PermissionCallback() {
                @Override
                public void onPermissionResult(boolean granted, int requestCode) {
                    if(granted) {
                        openTextEditor(context, section, text, payload);
                    }
                }
            });
        }
        if (!hasPermission) return;
        Intent intent = new Intent(context, TextEditorActivity.class);
        Bundle bundle = new Bundle();
        // A null section, as when openMenuEntry falls back to the plain text editor, gives the
        // fixed title "Text Editor".
        bundle.putString("BUNDLE_KEY_SCREEN_TITLE", section != null ? section.getTitle() : "Text Editor");
        // The quote text and the payload are added only when non-null, so the editor finds the
        // keys absent rather than holding null values.
        if (text != null)
            bundle.putString("BUNDLE_KEY_QUOTE", text);
        // Always marks the editor as creating the user's own quote, whatever text or payload was
        // passed.
        bundle.putBoolean("BUNDLE_KEY_CREATE_OWN_QUOTE", true);
        if (payload != null)
            bundle.putParcelable("PAYLOAD", payload);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The varargs callback is optional. When at least one is given, only the first receives the
     * built intent and the caller does the launching, for example to start it for a result.
     * Otherwise the editor is started directly.
     */
    public void openCollageEditor(BaseActivity context, boolean selectCollage, Long themeType, IntentCallback<Intent>... intentCallback) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("SELECT_COLLAGE", selectCollage);
        // putLong takes a primitive, so the boxed themeType is unboxed here and must not be null,
        // or a NullPointerException is thrown before anything launches.
        bundle.putLong("BUNDLE_KEY_THEME_ID", themeType);
        Intent intent = new Intent(context, com.evdenia.sections.collage.CollageEditorActivity.class);
        intent.putExtras(bundle);
        if(intentCallback != null && intentCallback.length > 0){
            intentCallback[0].onIntent(intent);
        }else{
            context.startActivity(intent);
        }
    }


    /**
     * Reads the "layout" string from the section's detail JSON. A null or empty detail, malformed
     * JSON or a missing key all end in "", because every exception is swallowed. Example: detail
     * {"layout":"list"} returns "list", which makes createFragment pick MediaListFragment for
     * fragment id 112.
     */
    public String getSectionLayout(Context context, Section section) {
        try {
            String detail = section.getDetail();
            if (detail != null && detail.length() > 0) {
                JSONObject jsonObject = new JSONObject(detail);
                return jsonObject.getString("layout");
            }
        } catch (Exception ex) {

        }
        return "";
    }

    public void openWebUrlSection(BaseActivity context, Section section, boolean isFav) {
        // A single-url section skips the list and opens its url with openWebUrlItem. Counts of 0
        // or more than 1 fall through to the list screen below.
        if (section.getItemCount() == 1) {
            List<WebUrl> urls = AppComponent.getInstance().getRepository().getWebUrlsBySectionId(context, section.getUuid());
            // null or empty means the URLs are not stored locally. They are fetched, then read
            // again from the repository rather than taken from result. Progress shows from start
            // and is hidden first thing in done.
            if (urls == null || urls.size() == 0) {
                AppComponent.getInstance().getNetworkProvider().getWebUrls(section.getUuid(), context, new ListLoadCallback<WebUrl>() {
                    @Override
                    public void start() {
                        context.showProgress();
                    }

                    @Override
                    public void done(boolean success, List<WebUrl> result, String message) {
                        context.hideProgress();
                        if (success) {
                            List<WebUrl> list = AppComponent.getInstance().getRepository().getWebUrlsBySectionId(context, section.getUuid());
                            if (list != null && list.size() > 0) {
                                // Opens the first re-read url with the same fav flag the section
                                // was opened with.
                                openWebUrlItem(context, list.get(0), section, isFav);
                            } else {
                                // A successful fetch that still leaves the repository empty is
                                // only logged. Nothing opens and the user sees no error.
                                AppComponent.getInstance().getLogger().error(tag, "Section [" + section.getUuid() + "] item count is 1 but items array is null", null);
                            }
                        } else {
                            // On failure an error is shown only when the provider supplied a
                            // message. A null message fails silently after the progress hides.
                            if (message != null)
                                context.showError(message);
                        }
                    }
                });
                // Returning here stops the list screen from also opening while the fetch is still
                // pending.
                return;
            } else {
                openWebUrlItem(context, urls.get(0), section, isFav);
                return;
            }
        }
        // Fragment 119 maps to WebUrlListFragment in createFragment.
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
        bundle.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFav);
        bundle.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 119);
        bundle.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType());
        Intent intent = new Intent(context, ChildActivity.class);
        intent.putExtras(bundle);
        // A favourite section is launched through the activity's favouriteLauncher rather than
        // startActivity. The same choice is made in every opener below that reads
        // BUNDLE_KEY_IS_FAV_SECTION back from its own bundle.
        if (bundle.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false)) {
            context.favouriteLauncher.launch(intent);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Picks the screen by comparing the url type with each WebUrlType value, ignoring case. The
     * bundle built here carries the section, the fav flag, the url's own title and the WebUrl
     * itself. The external and both fullscreen paths reuse this bundle and add the theme, while
     * the internal and html-source paths build their own bundles titled with the section. A type
     * matching none of the five opens nothing.
     */
    public void openWebUrlItem(BaseActivity context, WebUrl webUrl, Section section, boolean isFavSection) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
        bundle.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFavSection);
        bundle.putString("BUNDLE_KEY_SCREEN_TITLE", webUrl.getTitle());
        bundle.putParcelable("BUNDLE_KEY_WEBURL", webUrl);
        if (webUrl.getWebUrlType().equalsIgnoreCase(WebUrlType.EXTERNAL.getValue())) {
            // The analytics event is logged for external urls only, before the url is resolved.
            AppComponent.getInstance().getAnalytics().logEvent(context, "WebUrl->show external url details", "Id=" + webUrl.getUuid());
            String url;
            if (webUrl.getFilepath().startsWith("http")) {
                url = webUrl.getFilepath();
            } else {
                url = AppComponent.getInstance().getUtils().getFullUrl(context, webUrl.getFilepath());
            }
            openExternalUrl(context, section, bundle, url);
        } else if (webUrl.getWebUrlType().equalsIgnoreCase(WebUrlType.INTERNAL.getValue())) {
            openInternalUrl(context, webUrl, section, isFavSection);
        } else if (webUrl.getWebUrlType().equalsIgnoreCase(WebUrlType.HTML_SOURCE.getValue())) {
            openHtmlSourceUrl(context, webUrl, section, isFavSection);
        } else if (webUrl.getWebUrlType().equalsIgnoreCase(WebUrlType.INTERNAL_FULLSCREEN_LANDSCAPE.getValue())) {
            openLandscapeBrowser(context, section, bundle);
        } else if (webUrl.getWebUrlType().equalsIgnoreCase(WebUrlType.INTERNAL_FULLSCREEN_PORTRAIT.getValue())) {
            openPortraitBrowser(context, section, bundle);
        }
    }

    /**
     * Opens fragment 121, which createFragment maps to WebUrlHtmlSourceFragment. The screen is
     * titled with the section, not with the url.
     */
    public void openHtmlSourceUrl(BaseActivity context, WebUrl webUrl, Section section, boolean isFavSection) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
        bundle.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFavSection);
        bundle.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
        bundle.putParcelable("BUNDLE_KEY_WEBURL", webUrl);
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 121);
        Intent intent = new Intent(context, ChildActivity.class);
        intent.putExtras(bundle);
        // Tests the parameter directly instead of reading the flag back from the bundle; the
        // outcome is the same.
        if (isFavSection) {
            context.favouriteLauncher.launch(intent);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Starts the portrait fullscreen browser activity directly, so no fragment id is needed. It
     * adds the theme to the bundle it was given, which changes the caller's bundle too.
     */
    private void openPortraitBrowser(BaseActivity context, Section section, Bundle bundle) {
        Intent intent = new Intent(context, FullScreenBrowserPortraitActivity.class);
        bundle.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType());
        intent.putExtras(bundle);
        if (bundle.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false)) {
            context.favouriteLauncher.launch(intent);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Same flow as openPortraitBrowser, but it starts the landscape fullscreen browser activity.
     */
    private void openLandscapeBrowser(BaseActivity context, Section section, Bundle bundle) {
        Intent intent = new Intent(context, FullScreenBrowserLandscapeActivity.class);
        bundle.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType());
        intent.putExtras(bundle);
        if (bundle.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false)) {
            context.favouriteLauncher.launch(intent);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Opens fragment 120, which createFragment maps to WebUrlInternalFragment, with the WebUrl as
     * a parcelable and the section title.
     */
    public void openInternalUrl(BaseActivity context, WebUrl webUrl, Section section, boolean isFavSection) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
        bundle.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFavSection);
        bundle.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
        bundle.putParcelable("BUNDLE_KEY_WEBURL", webUrl);
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 120);
        Intent intent = new Intent(context, ChildActivity.class);
        intent.putExtras(bundle);
        if (isFavSection) {
            context.favouriteLauncher.launch(intent);
        } else {
            context.startActivity(intent);
        }
    }

    private void openExternalUrl(BaseActivity context, Section section, Bundle bundle, String url) {
        // An ACTION_VIEW intent with the parsed url is handled by whatever installed app claims
        // that scheme, usually a browser. FLAG_GRANT_READ_URI_PERMISSION gives the receiver read
        // access to the data URI. startActivity throws ActivityNotFoundException when no app
        // handles the URI.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        bundle.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType());
        // The whole bundle, including the parcelable section and WebUrl, travels as extras to the
        // outside app.
        intent.putExtras(bundle);
        if (bundle.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false)) {
            context.favouriteLauncher.launch(intent);
        } else {
            context.startActivity(intent);
        }
    }


    /**
     * Opens fragment 112. createFragment then chooses a list, detailed list or grid fragment from
     * the section's layout and type, so this one id can yield three different screens.
     */
    public void openMediaGridSection(BaseActivity context, Section section, boolean isFav) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
        bundle.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFav);
        bundle.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 112);
        bundle.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType());
        Intent intent = new Intent(context, ChildActivity.class);
        intent.putExtras(bundle);
        if (bundle.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false)) {
            context.favouriteLauncher.launch(intent);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Opens fragment 1121, which createFragment maps to MediaListFragment.
     */
    public void openMediaGrid(BaseActivity context, Section section, boolean isFav) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
        bundle.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFav);
        bundle.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 1121);
        bundle.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType());
        Intent intent = new Intent(context, ChildActivity.class);
        intent.putExtras(bundle);
        if (bundle.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false)) {
            context.favouriteLauncher.launch(intent);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * A null item means the call came from a section, so this method chooses the screen; a
     * non-null item opens that item. The optional varargs list is used only for the image gallery,
     * and only its first element.
     */
    public void openSectionItem(BaseActivity context, MediaFile item, Section section, boolean isFav, ArrayList<MediaFile>... mediaFiles) {
        // A photo editor section with no items opens the editor in capture mode: the
        // "CAPTURE_IMAGE" marker takes the place of an image url, and the item argument is
        // ignored.
        if(section.getItemCount() == 0 && section.getSectionType() == SectionType.PHOTOEDITOR.getId()){
            Intent intent = new Intent(context, PhotoEditorActivity.class);
            intent.putExtra("BUNDLE_KEY_URL", "CAPTURE_IMAGE");
            intent.putExtra("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
            context.startActivity(intent);
            return;
        }
        if (item == null) {
            // Counts other than 1 open a collection screen. IMAGEGALLERY gets the grid section
            // (112), PHOTOEDITOR and PHOTOFRAME get the detailed list (1124), and the remaining
            // types such as audio, pdf or video get 1121.
            if (section.getItemCount() != 1) {
                if (section.getSectionType() == SectionType.IMAGEGALLERY.getId()) {
                    openMediaGridSection(context, section, isFav);
                } else if (section.getSectionType() == SectionType.PHOTOEDITOR.getId() || section.getSectionType() == SectionType.PHOTOFRAME.getId()) {
                    openMediaDetailedList(context, section, isFav);
                } else {
                    openMediaGrid(context, section, isFav);
                }
                return;
            } else {
                List<MediaFile> imageItems = AppComponent.getInstance().getRepository().getMediaFilesBySectionId(context, section.getUuid());
                // null or empty means the items are not stored locally. They are fetched, then read
                // again from the repository rather than taken from result, so the fetch has to
                // store them first.
                if (imageItems == null || imageItems.size() == 0) {
                    AppComponent.getInstance().getNetworkProvider().getMediaFiles(section.getUuid(), context, new ListLoadCallback<MediaFile>() {
                        @Override
                        public void start() {
                            context.showProgress();
                        }

                        @Override
                        public void done(boolean success, List<MediaFile> result, String message) {
                            context.hideProgress();
                            if (success) {
                                List<MediaFile> imageItems = AppComponent.getInstance().getRepository().getMediaFilesBySectionId(context, section.getUuid());
                                if (imageItems != null && imageItems.size() > 0) {
                                    // Re-enters with the first stored item. Since the item is now
                                    // non-null, the call skips the lookup and reaches the per-type
                                    // dispatch below.
                                    openSectionItem(context, imageItems.get(0), section, isFav);
                                } else {
                                    AppComponent.getInstance().getLogger().error(tag, "Section [" + section.getUuid() + "] item count is 1 but items array is null", null);
                                }
                            } else {
                                if (message != null)
                                    context.showError(message);
                            }
                        }
                    });
                    return;
                } else {
                    if (imageItems.size() > 0) {
                        // Opens the first stored item through the same re-entry as after a fetch.
                        openSectionItem(context, imageItems.get(0), section, isFav);
                        return;
                    }
                }
            }
        }
        // Reaching here, the item is non-null, because every null-item path above returns before
        // this point.
        if (section.getSectionType() == SectionType.IMAGEGALLERY.getId()) {
            int index = 0;
            // The gallery start position is parsed from the item's source string; null or empty
            // gives 0. Example: source "3" opens the gallery at position 3. A non-numeric source
            // makes Integer.parseInt throw NumberFormatException.
            if (item != null && item.getSource() != null && item.getSource().length() > 0) {
                index = Integer.parseInt(item.getSource());
            }
            ArrayList<MediaFile> list = null;
            // Takes the first varargs list when the caller passed one; otherwise the gallery
            // receives a null list.
            if (mediaFiles != null && mediaFiles.length > 0) {
                list = mediaFiles[0];
            }
            openImageGallery(context, section, list, index, isFav);
        } else if (section.getSectionType() == SectionType.WRITINGPAD.getId()) {
            openWritingPad(context, section, item, isFav);
        } else if (section.getSectionType() == SectionType.IMAGEPUZZLE.getId()) {
            // The puzzle ignores the item and uses only the section's title, theme and background
            // image.
            openImagePuzzle(context, section);
        } else if (section.getSectionType() == SectionType.PHOTOEDITOR.getId()) {
            openPhotoEditor(context, item.getUrl(), section.getTitle());
        } else if (section.getSectionType() == SectionType.PHOTOFRAME.getId()) {
            openPhotoFrame(context, item.getUrl(), section.getBgImageUrl(), section.getTitle());
        } else if (section.getSectionType() == SectionType.SOUNDS.getId()
                || section.getSectionType() == SectionType.AUDIO.getId()) {
            // Sounds and audio share the same player, which also gets the item's slide images.
            openSoundPlayer(context, item.getUrl(), item.getThumbUrl(), item.getTitle(), item.getSlideImages());
        } else if (section.getSectionType() == SectionType.RINGTONE.getId()) {
            // Argument order here is thumb url first and then the file url, matching the
            // openRingtoneSetter signature, unlike the pdf and video openers.
            openRingtoneSetter(context, item.getThumbUrl(), item.getUrl(), item.getTitle());
        } else if (section.getSectionType() == SectionType.PDF.getId()) {
            openPdfReader(context, item.getUrl(), item.getThumbUrl(), item.getTitle());
        } else if (section.getSectionType() == SectionType.VIDEO.getId()) {
            openVideoPlayer(context, item.getUrl(), item.getThumbUrl(), item.getTitle());
        }
    }

    /**
     * Starts DrawerMenuActivity with fragment 101, which createFragment maps to MenuListFragment,
     * themed with the given App.
     */
    public void openAppDrawer(BaseActivity context, App app) {
        Bundle bundle = new Bundle();
        bundle.putLong("BUNDLE_KEY_THEME_ID", app.getThemeType());
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 101);
        Intent intent = new Intent(context, DrawerMenuActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Starts DrawerMenuActivity with fragment 105 (SectionsFragment) and the menu. The theme comes
     * from the App read from the repository, not from the menu.
     */
    public void openDrawerMenu(BaseActivity context, Menu menu) {
        App app = AppComponent.getInstance().getRepository().getApp(context);
        Bundle bundle = new Bundle();
        bundle.putLong("BUNDLE_KEY_THEME_ID", app.getThemeType());
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 105);
        bundle.putParcelable("BUNDLE_KEY_MENU", menu);
        Intent intent = new Intent(context, DrawerMenuActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    /**
     * Maps a fragment id from a launch bundle to a new fragment. An id of -1 or one with no case
     * returns null. For any other id the bundle must be non-null, since the section is read from
     * it first, although only case 112 uses that section.
     */
    public Fragment createFragment(BaseActivity context, int fragmentId, Bundle bundle) {
        if (fragmentId != -1) {
            Section section = bundle.getParcelable("BUNDLE_KEY_CURRENT_SECTION");
            if (fragmentId == 1124) {
                return MediaDetailedListFragment.newInstance(bundle);
            }else if (fragmentId == 101) {
                return MenuListFragment.newInstance(bundle);
            } else if (fragmentId == 1011) {
                return MenuButtonsFragment.newInstance(bundle);
            }else if (fragmentId == 123) {
                return FavouritesFragment.newInstance(bundle);
            } else if (fragmentId == 125) {
                return FavMediaGridFragment.newInstance(bundle);
            } else if (fragmentId == 126) {
                return FavContactListFragment.newInstance(bundle);
            } else if (fragmentId == 127) {
                return FavQuotesListFragment.newInstance(bundle);
            } else if (fragmentId == 128) {
                return FavStoriesListFragment.newInstance(bundle);
            } else if (fragmentId == 129) {
                return FavWebUrlListFragment.newInstance(bundle);
            } else if (fragmentId == 130) {
                return FavHtmlPageListFragment.newInstance(bundle);
            } else if (fragmentId == 105) {
                return SectionsFragment.newInstance(bundle);
            } else if (fragmentId == 108) {
                return QuotesListFragment.newInstance(bundle);
            } else if (fragmentId == 109) {
                return QuotesDetailFragment.newInstance(bundle);
            } else if (fragmentId == 107) {
                return StoriesListFragment.newInstance(bundle);
            } else if (fragmentId == 106) {
                return StoriesDetailFragment.newInstance(bundle);
            } else if (fragmentId == 110) {
                return ImageGalleryFragment.newInstance(bundle);
            } else if (fragmentId == 1123) {
                return WritingPadFragment.newInstance(bundle);
            } else if (fragmentId == 112) {
                // Case 112 overwrites the fav flag in the bundle with false before any fragment
                // receives it, so these media fragments never see the section as a favourite.
                bundle.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", false);
                // A layout of "list", in any case, selects MediaListFragment. Any other value,
                // including the "" returned on a parse failure, goes on to the type check.
                String layout = getSectionLayout(context, section);
                if (layout != null && layout.equalsIgnoreCase("list")) {
                    return MediaListFragment.newInstance(bundle);
                } else {
                    // Section types PHOTOFRAME and PHOTOEDITOR get the detailed list; any other
                    // value, including the 0 default when the key is absent, gets the grid.
                    Long sectionType = bundle.getLong("BUNDLE_KEY_SECTION_TYPE", 0L);
                    if (sectionType.equals(SectionType.PHOTOFRAME.getId()) || sectionType.equals(SectionType.PHOTOEDITOR.getId())) {
                        return MediaDetailedListFragment.newInstance(bundle);
                    }
                    return MediaGridFragment.newInstance(bundle);
                }
            } else if (fragmentId == 113) {
                return ContactListFragment.newInstance(bundle);
            } else if (fragmentId == 114) {
                return ContactDetailFragment.newInstance(bundle);
            } else if (fragmentId == 117) {
                // AboutUsFragment is created without the bundle, so title and theme extras do not
                // reach it.
                return AboutUsFragment.newInstance();
            } else if (fragmentId == 118) {
                return WebBrowserFragment.newInstance(bundle);
            } else if (fragmentId == 119) {
                return WebUrlListFragment.newInstance(bundle);
            } else if (fragmentId == 120) {
                return WebUrlInternalFragment.newInstance(bundle);
            } else if (fragmentId == 121) {
                return WebUrlHtmlSourceFragment.newInstance(bundle);
            } else if (fragmentId == 115) {
                return HtmlPageListFragment.newInstance(bundle);
            } else if (fragmentId == 116) {
                return HtmlPageDetailFragment.newInstance(bundle);
            } else if (fragmentId == 131) {
                return StaticDataListFragment.newInstance(bundle);
            } else if (fragmentId == 132) {
                return StaticDataDetailFragment.newInstance(bundle);
            } else if (fragmentId == 133) {
                return FavStaticDataListFragment.newInstance(bundle);
            } else if (fragmentId == 1122) {
                return ImagePuzzleFragment.newInstance(bundle);
            } else if (fragmentId == 1121) {
                return MediaListFragment.newInstance(bundle);
            }else if (fragmentId == 134) {
                return AppLinksFragment.newInstance(bundle);
            }
        }
        return null;
    }

    /**
     * Opens fragment 110 (ImageGalleryFragment) in TransparentToolbarChildActivity, with the
     * optional item list and the start position under BUNDLE_KEY_IMAGEGALLERY_SELECTED_POSITION.
     */
    public void openImageGallery(BaseActivity context, Section section, ArrayList<MediaFile> files, int selectedIndex, boolean isFav) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
        bundle.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFav);
        bundle.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
        bundle.putParcelableArrayList("BUNDLE_KEY_ITEMS_LIST", files);
        bundle.putInt("BUNDLE_KEY_IMAGEGALLERY_SELECTED_POSITION", selectedIndex);
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 110);
        Intent intent = new Intent(context, TransparentToolbarChildActivity.class);
        intent.putExtras(bundle);
        if (bundle.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false)) {
            context.favouriteLauncher.launch(intent);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Opens fragment 1122 (ImagePuzzleFragment) in TransparentToolbarChildActivity. It passes only
     * the theme, the title and the section's background image url, not the section itself.
     */
    public void openImagePuzzle(BaseActivity context, Section section) {
        Bundle bundle = new Bundle();
        bundle.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType());
        bundle.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
        bundle.putString("BUNDLE_KEY_BG_URL", section.getBgImageUrl());
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 1122);
        Intent intent = new Intent(context, TransparentToolbarChildActivity.class);
        intent.putExtras(bundle);
        if (bundle.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false)) {
            context.favouriteLauncher.launch(intent);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Opens fragment 1123 (WritingPadFragment) with the chosen item under
     * BUNDLE_KEY_IMAGEGALLERY_SELECTED.
     */
    public void openWritingPad(BaseActivity context, Section section, MediaFile item, boolean isFav) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
        bundle.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFav);
        bundle.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
        bundle.putParcelable("BUNDLE_KEY_IMAGEGALLERY_SELECTED", item);
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 1123);
        bundle.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType());
        Intent intent = new Intent(context, ChildActivity.class);
        intent.putExtras(bundle);
        if (bundle.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false)) {
            context.favouriteLauncher.launch(intent);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Resolves the image url through getFullUrl and starts the photo editor directly, with no
     * favourites handling.
     */
    public void openPhotoEditor(BaseActivity context, String url, String title) {
        String peUrl = AppComponent.getInstance().getUtils().getFullUrl(context, url);
        Intent intent = new Intent(context, PhotoEditorActivity.class);
        intent.putExtra("BUNDLE_KEY_URL", peUrl);
        intent.putExtra("BUNDLE_KEY_SCREEN_TITLE", title);
        context.startActivity(intent);
    }

    /**
     * Resolves both the frame image url and the section background url through getFullUrl before
     * starting the photo frame activity.
     */
    public void openPhotoFrame(BaseActivity context, String url, String bgUrl, String title) {
        String peUrl = AppComponent.getInstance().getUtils().getFullUrl(context, url);
        String bgPeUrl = AppComponent.getInstance().getUtils().getFullUrl(context, bgUrl);
        Intent intent = new Intent(context, PhotoFrameActivity.class);
        intent.putExtra("BUNDLE_KEY_URL", peUrl);
        intent.putExtra("BUNDLE_KEY_BG_URL", bgPeUrl);
        intent.putExtra("BUNDLE_KEY_SCREEN_TITLE", title);
        context.startActivity(intent);
    }

    /**
     * A non-null callback receives the intent and takes over launching it; otherwise settings are
     * started directly.
     */
    public void openSettings(BaseActivity context, IntentCallback<Intent> intentCallback) {
        Intent intent = new Intent(context, SettingsActivity.class);
        if(intentCallback != null)
            intentCallback.onIntent(intent);
        else
            context.startActivity(intent);
    }

    /**
     * Opens fragment 117 (AboutUsFragment) themed with the App from the repository.
     */
    public void openAboutUs(BaseActivity context) {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 117);
        Intent intent = new Intent(context, ChildActivity.class);
        App app = AppComponent.getInstance().getRepository().getApp(context);
        bundle.putLong("BUNDLE_KEY_THEME_ID", app.getThemeType());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void openPrivacyPolicy(BaseActivity context) {
        Bundle bundle = new Bundle();
        // Opens fragment 118 (WebBrowserFragment) on a fixed privacy policy page. Here
        // BUNDLE_KEY_WEBURL holds a plain String, while the web url item openers store a WebUrl
        // parcelable under that same key for other screens.
        bundle.putString("BUNDLE_KEY_SCREEN_TITLE", context.getString(R.string.privacy_policy));
        bundle.putString("BUNDLE_KEY_WEBURL", "https://apps.example/" + "privacy-policy.html");
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 118);
        Intent intent = new Intent(context, ChildActivity.class);
        App app = AppComponent.getInstance().getRepository().getApp(context);
        bundle.putLong("BUNDLE_KEY_THEME_ID", app.getThemeType());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void openTermsOfUse(BaseActivity context) {
        Bundle bundle = new Bundle();
        // Same shape as openPrivacyPolicy, but with the terms title and the terms page.
        bundle.putString("BUNDLE_KEY_SCREEN_TITLE", context.getString(R.string.terms_amp_conditions));
        bundle.putString("BUNDLE_KEY_WEBURL", "https://apps.example/" + "terms-of-use.html");
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 118);
        Intent intent = new Intent(context, ChildActivity.class);
        App app = AppComponent.getInstance().getRepository().getApp(context);
        bundle.putLong("BUNDLE_KEY_THEME_ID", app.getThemeType());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Shows any caller-supplied url and title in the fragment 118 browser, themed with the app.
     */
    public void openWebPage(BaseActivity context, String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_SCREEN_TITLE", title);
        bundle.putString("BUNDLE_KEY_WEBURL", url);
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 118);
        Intent intent = new Intent(context, ChildActivity.class);
        App app = AppComponent.getInstance().getRepository().getApp(context);
        bundle.putLong("BUNDLE_KEY_THEME_ID", app.getThemeType());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void openAppLinks(BaseActivity context, AppPromotionPageType appPromotionPageType) {
        // Logs the page type to analytics before opening fragment 134 (AppLinksFragment). The type
        // travels as its string value under the key "AppPromotionPageType".
        AppComponent.getInstance().getAnalytics().logEvent(context, "openAppLinksPage->clicked", "Type=" + appPromotionPageType.getValue());
        Bundle bundle = new Bundle();
        bundle.putString("AppPromotionPageType", appPromotionPageType.getValue());
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 134);
        Intent intent = new Intent(context, ChildActivity.class);
        App app = AppComponent.getInstance().getRepository().getApp(context);
        bundle.putLong("BUNDLE_KEY_THEME_ID", app.getThemeType());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * A one-item section opens its quote directly. A stored list whose size is not 1 is logged,
     * and its first quote still opens. An empty list is fetched first.
     */
    public void openQuotesSection(BaseActivity context, Section section, boolean isFav) {
        if (section.getItemCount() == 1) {
            List<Quote> quotes = AppComponent.getInstance().getRepository().getQuotesBySectionId(context, section.getUuid());
            if (quotes == null || quotes.size() == 0) {
                // Fetches the section's quotes. Progress shows in start and is hidden first thing
                // in done, and the list is then read again from the repository instead of being
                // taken from result.
                AppComponent.getInstance().getNetworkProvider().getQuotes(section.getUuid(), context, new ListLoadCallback<Quote>() {
                    @Override
                    public void start() {
                        context.showProgress();
                    }

                    @Override
                    public void done(boolean success, List<Quote> result, String message) {
                        context.hideProgress();
                        if (success) {
                            List<Quote> quotes = AppComponent.getInstance().getRepository().getQuotesBySectionId(context, section.getUuid());
                            if (quotes != null && quotes.size() > 0) {
                                openQuotePage(context, quotes.get(0), section, isFav);
                            } else {
                                // A successful fetch that still leaves the repository empty is
                                // only logged, and no screen opens.
                                AppComponent.getInstance().getLogger().error(tag, "Section [" + section.getUuid() + "] item count is 1 but items array is null", null);
                            }
                        } else {
                            if (message != null)
                                context.showError(message);
                        }
                    }
                });
            } else {
                if (quotes.size() != 1) {
                    AppComponent.getInstance().getLogger().error(tag, "Section [" + section.getUuid() + "] item count is 1 but items array size=" + quotes.size(), null);
                }
                if (quotes.size() > 0) {
                    openQuotePage(context, quotes.get(0), section, isFav);
                }
            }
        } else {
            // Item counts other than 1 open fragment 108, which createFragment maps to
            // QuotesListFragment.
            Bundle bundle = new Bundle();
            bundle.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
            bundle.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFav);
            bundle.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
            bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 108);
            bundle.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType());
            Intent intent = new Intent(context, ChildActivity.class);
            intent.putExtras(bundle);
            if (bundle.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false)) {
                context.favouriteLauncher.launch(intent);
            } else {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Opens fragment 109 (QuotesDetailFragment) with the quote as a parcelable, titled with the
     * section rather than the quote.
     */
    public void openQuotePage(BaseActivity context, Quote quote, Section section, boolean isFav) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
        bundle.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFav);
        bundle.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
        bundle.putParcelable("BUNDLE_KEY_QUOTE", quote);
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 109);
        bundle.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType());
        Intent intent = new Intent(context, ChildActivity.class);
        intent.putExtras(bundle);
        if (bundle.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false)) {
            context.favouriteLauncher.launch(intent);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * A one-item section opens its story, fetched first when none is stored. Any other count opens
     * list screen 107.
     */
    public void openStorySection(BaseActivity context, Section section, boolean isFavSection) {
        if (section.getItemCount() == 1) {
            List<Story> stories = AppComponent.getInstance().getRepository().getStoriesBySectionId(context, section.getUuid());
            if (stories == null || stories.size() == 0) {
                // Same fetch-then-re-read flow as the quote and web url sections. A successful
                // fetch with no stored story is logged and opens nothing.
                AppComponent.getInstance().getNetworkProvider().getStories(section.getUuid(), context, new ListLoadCallback<Story>() {
                    @Override
                    public void start() {
                        context.showProgress();
                    }

                    @Override
                    public void done(boolean success, List<Story> result, String message) {
                        context.hideProgress();
                        if (success) {
                            List<Story> stories = AppComponent.getInstance().getRepository().getStoriesBySectionId(context, section.getUuid());
                            if (stories != null && stories.size() > 0) {
                                openStoryPage(context, stories.get(0), section, isFavSection);
                            } else {
                                AppComponent.getInstance().getLogger().error(tag, "Section [" + section.getUuid() + "] item count is 1 but items array is null", null);
                            }
                        } else {
                            if (message != null)
                                context.showError(message);
                        }
                    }
                });
                // Returning here keeps the list screen from also opening while the fetch is
                // pending.
                return;
            }
            // The stored list is non-empty at this point, so its first story opens and the method
            // returns before the list screen.
            if (stories.size() > 0) {
                openStoryPage(context, stories.get(0), section, isFavSection);
                return;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
        bundle.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFavSection);
        bundle.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 107);
        bundle.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType());
        Intent intent = new Intent(context, ChildActivity.class);
        intent.putExtras(bundle);
        if (bundle.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false)) {
            context.favouriteLauncher.launch(intent);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Opens fragment 106 (StoriesDetailFragment), titled with the story's own title.
     */
    public void openStoryPage(BaseActivity context, Story story, Section section, boolean isFav) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
        bundle.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFav);
        bundle.putString("BUNDLE_KEY_SCREEN_TITLE", story.getTitle());
        bundle.putParcelable("BUNDLE_KEY_STORY", story);
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 106);
        bundle.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType());
        Intent intent = new Intent(context, ChildActivity.class);
        intent.putExtras(bundle);
        if (bundle.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false)) {
            context.favouriteLauncher.launch(intent);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Opens the single contact directly when the count is 1, fetching it first if none is stored;
     * any other count opens list screen 113 (ContactListFragment).
     */
    public void openContactSection(BaseActivity context, Section section, boolean isFav) {
        if (section.getItemCount() == 1) {
            List<Contact> contacts = AppComponent.getInstance().getRepository().getContactsBySectionId(context, section.getUuid());
            if (contacts == null || contacts.size() == 0) {
                AppComponent.getInstance().getNetworkProvider().getContacts(section.getUuid(), context, new ListLoadCallback<Contact>() {
                    @Override
                    public void start() {
                        context.showProgress();
                    }

                    @Override
                    public void done(boolean success, List<Contact> result, String message) {
                        context.hideProgress();
                        if (success) {
                            List<Contact> contacts = AppComponent.getInstance().getRepository().getContactsBySectionId(context, section.getUuid());
                            if (contacts != null && contacts.size() > 0) {
                                openContactDetail(context, contacts.get(0), section, isFav);
                            } else {
                                AppComponent.getInstance().getLogger().error(tag, "Section [" + section.getUuid() + "] item count is 1 but items array is null", null);
                            }
                        } else {
                            if (message != null)
                                context.showError(message);
                        }
                    }
                });
            } else {
                // The stored list is non-empty here. Its first contact opens without the
                // size-mismatch log that the quote and html paths make.
                openContactDetail(context, contacts.get(0), section, isFav);
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
            bundle.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFav);
            bundle.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
            bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 113);
            bundle.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType());
            Intent intent = new Intent(context, ChildActivity.class);
            intent.putExtras(bundle);
            if (bundle.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false)) {
                context.favouriteLauncher.launch(intent);
            } else {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Opens fragment 114 (ContactDetailFragment). The contact goes under the key
     * BUNDLE_KEY_HTMLPAGE_SELECTED, the same key openHtmlPage uses for its page, so the detail
     * screen must read it from there.
     */
    public void openContactDetail(BaseActivity context, Contact contact, Section section, boolean isFav) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
        bundle.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFav);
        bundle.putString("BUNDLE_KEY_SCREEN_TITLE", contact.getTitle());
        bundle.putParcelable("BUNDLE_KEY_HTMLPAGE_SELECTED", contact);
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 114);
        bundle.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType());
        Intent intent = new Intent(context, ChildActivity.class);
        intent.putExtras(bundle);
        if (bundle.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false)) {
            context.favouriteLauncher.launch(intent);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Has no single-item shortcut: every static data section opens list screen 131
     * (StaticDataListFragment), whatever its count.
     */
    public void openStaticDataSection(BaseActivity context, Section section, boolean isFavSection) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
        bundle.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFavSection);
        bundle.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 131);
        bundle.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType());
        Intent intent = new Intent(context, ChildActivity.class);
        intent.putExtras(bundle);
        if (bundle.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false)) {
            context.favouriteLauncher.launch(intent);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Opens fragment 132 (StaticDataDetailFragment) with the item under BUNDLE_KEY_SELECTED_ITEM,
     * titled with the item.
     */
    public void openStaticDataPage(BaseActivity context, StaticData staticData, Section section, boolean isFavSection) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
        bundle.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFavSection);
        bundle.putString("BUNDLE_KEY_SCREEN_TITLE", staticData.getTitle());
        bundle.putParcelable("BUNDLE_KEY_SELECTED_ITEM", staticData);
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 132);
        bundle.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType());
        Intent intent = new Intent(context, ChildActivity.class);
        intent.putExtras(bundle);
        if (bundle.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false)) {
            context.favouriteLauncher.launch(intent);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Works like openQuotesSection: a size mismatch is logged, the first page opens, and an empty
     * list is fetched first.
     */
    public void openHtmlSection(BaseActivity context, Section section, boolean isFavSection) {
        // The literal 1l is the long 1, so this is the same single-item test as in the other
        // section openers.
        if (section.getItemCount() == 1l) {
            List<HtmlTemplatePage> htmlTemplatePages = AppComponent.getInstance().getRepository().getHtmlTemplatePagesBySectionId(context, section.getUuid());
            if (htmlTemplatePages == null || htmlTemplatePages.size() == 0) {
                // Fetches the pages, then re-reads the repository and opens the first page found.
                // An empty result is logged, and a failure shows the message when one is given.
                AppComponent.getInstance().getNetworkProvider().getHtmlTemplates(section.getUuid(), context, new ListLoadCallback<HtmlTemplatePage>() {
                    @Override
                    public void start() {
                        context.showProgress();
                    }

                    @Override
                    public void done(boolean success, List<HtmlTemplatePage> result, String message) {
                        context.hideProgress();
                        if (success) {
                            List<HtmlTemplatePage> htmlTemplatePages = AppComponent.getInstance().getRepository().getHtmlTemplatePagesBySectionId(context, section.getUuid());
                            if (htmlTemplatePages != null && htmlTemplatePages.size() > 0) {
                                openHtmlPage(context, htmlTemplatePages.get(0), section, isFavSection);
                            } else {
                                AppComponent.getInstance().getLogger().error(tag, "Section [" + section.getUuid() + "] item count is 1 but items array is null", null);
                            }
                        } else {
                            if (message != null)
                                context.showError(message);
                        }
                    }
                });
            } else {
                if (htmlTemplatePages.size() != 1) {
                    AppComponent.getInstance().getLogger().error(tag, "Section [" + section.getUuid() + "] item count is 1 but items array size=" + htmlTemplatePages.size(), null);
                }
                if (htmlTemplatePages.size() > 0) {
                    openHtmlPage(context, htmlTemplatePages.get(0), section, isFavSection);
                }
            }
        } else {
            // Counts other than 1 open fragment 115 (HtmlPageListFragment).
            Bundle bundle = new Bundle();
            bundle.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
            bundle.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFavSection);
            bundle.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
            bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 115);
            bundle.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType());
            Intent intent = new Intent(context, ChildActivity.class);
            intent.putExtras(bundle);
            if (bundle.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false)) {
                context.favouriteLauncher.launch(intent);
            } else {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Opens fragment 116 (HtmlPageDetailFragment), titled with the page, with the page under
     * BUNDLE_KEY_HTMLPAGE_SELECTED.
     */
    public void openHtmlPage(BaseActivity context, HtmlTemplatePage htmlTemplatePage, Section section, boolean isFav) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
        bundle.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFav);
        bundle.putString("BUNDLE_KEY_SCREEN_TITLE", htmlTemplatePage.getTitle());
        bundle.putParcelable("BUNDLE_KEY_HTMLPAGE_SELECTED", htmlTemplatePage);
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 116);
        bundle.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType());
        Intent intent = new Intent(context, ChildActivity.class);
        intent.putExtras(bundle);
        if (bundle.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false)) {
            context.favouriteLauncher.launch(intent);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * The resolved file is downloaded first, with progress shown until either callback runs.
     * onFailed shows a generic error. A missing, unreadable or zero-length file shows the offline
     * message. The payload keeps the unresolved url.
     */
    public void openVideoPlayer(BaseActivity context, String url, String thumbUrl, String docName) {
        context.showProgress();
        // Only the download uses the resolved url; the payload below stores the url as it was
        // passed.
        AppComponent.getInstance().getUtils().downloadFile(context, AppComponent.getInstance().getUtils().getFullUrl(context, url), new BitmapLoadCallback<File>() {
            @Override
            public void onFailed(String message, Throwable throwable) {
                context.hideProgress();
                AppComponent.getInstance().getLogger().error(tag, "Error::openAudioActivity", throwable);
                context.showMessage(17, context.getString(R.string.something_went_wrong));
            }

            @Override
            public void onLoaded(File file) {
                context.hideProgress();
                if (file == null || !file.exists() || !file.canRead() || file.length() <= 0) {
                    context.showMessage(17, context.getString(R.string.offline));
                    return;
                }

                Bundle bundle = new Bundle();
                Intent intent = new Intent(context, VideoPlayerActivity.class);
                MediaPayload payload = new MediaPayload();
                payload.setTitle(docName);
                payload.setUrl(url);
                payload.setThumbUrl(thumbUrl);
                // The file is turned into a Uri through FileUriUtils, and the payload path holds
                // that URI string, whereas the sound and PDF players get the absolute file path.
                Uri uri = FileUriUtils.getUri(context, file);
                if (uri != null) {
                    payload.setPath(uri.toString());
                    bundle.putParcelable("PAYLOAD", payload);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    // A null Uri is only logged. Progress is already hidden, so the user sees
                    // nothing happen.
                    AppComponent.getInstance().getLogger().warn(tag, "Error::openVidioActivity::file uri is null");
                }

            }
        });
    }

    /**
     * Downloads the resolved file with progress shown. A failure shows a generic error, and a
     * missing, unreadable or zero-length file shows the offline message. Otherwise the player gets
     * a payload holding the unresolved url, the thumb, the title and the absolute file path.
     */
    public void openSoundPlayer(BaseActivity context, String url, String thumbUrl, String docName, List<String> slideImages) {
        context.showProgress();
        AppComponent.getInstance().getUtils().downloadFile(context, AppComponent.getInstance().getUtils().getFullUrl(context, url), new BitmapLoadCallback<File>() {
            @Override
            public void onFailed(String message, Throwable throwable) {
                context.hideProgress();
                AppComponent.getInstance().getLogger().error(tag, "Error::openAudioActivity", throwable);
                context.showMessage(17, context.getString(R.string.something_went_wrong));
            }

            @Override
            public void onLoaded(File file) {
                context.hideProgress();
                if (file == null || !file.exists() || !file.canRead() || file.length() <= 0) {
                    context.showMessage(17, context.getString(R.string.offline));
                    return;
                }

                Bundle bundle = new Bundle();
                Intent intent = new Intent(context, SoundPlayerActivity.class);
                MediaPayload payload = new MediaPayload();
                payload.setTitle(docName);
                payload.setUrl(url);
                payload.setThumbUrl(thumbUrl);
                payload.setPath(file.getAbsolutePath());
                // Slide images are set only when the list is non-empty, so the payload leaves them
                // unset for null or empty input.
                if (slideImages != null && slideImages.size() > 0) {
                    payload.setSlideImages(slideImages);
                }
                bundle.putParcelable("PAYLOAD", payload);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

    }

    /**
     * Same download and file checks as the other players. The Uri is computed only as a gate: the
     * ringtone screen receives the absolute path, the title and the thumb url resolved through
     * getFullUrl as its logo.
     */
    public void openRingtoneSetter(BaseActivity context, String thumbUrl, String url, String title) {
        context.showProgress();
        AppComponent.getInstance().getUtils().downloadFile(context, AppComponent.getInstance().getUtils().getFullUrl(context, url), new BitmapLoadCallback<File>() {
            @Override
            public void onFailed(String message, Throwable throwable) {
                context.hideProgress();
                AppComponent.getInstance().getLogger().error(tag, "Error::openAudioActivity", throwable);
                context.showMessage(17, context.getString(R.string.something_went_wrong));
            }

            @Override
            public void onLoaded(File file) {
                context.hideProgress();
                if (file == null || !file.exists() || !file.canRead() || file.length() <= 0) {
                    context.showMessage(17, context.getString(R.string.offline));
                    return;
                }
                Bundle bundle = new Bundle();
                Uri uri = FileUriUtils.getUri(context, file);
                if (uri != null) {
                    String logo = AppComponent.getInstance().getUtils().getFullUrl(context, thumbUrl);
                    Intent intent = new Intent(context, RingtoneActivity.class);
                    bundle.putString("SOUND_FILE_ABS_PATH", file.getAbsolutePath());
                    bundle.putString("SOUND_FILE_TITLE", title);
                    bundle.putString("SOUND_FILE_LOGO", logo);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    AppComponent.getInstance().getLogger().warn(tag, "Error::openSetRingtonePage::file uri is null");
                }

            }
        });
    }

    /**
     * Same download flow as openSoundPlayer, without slide images. The PDF reader gets the
     * absolute file path and the unresolved url in its payload.
     */
    public void openPdfReader(BaseActivity context, String url, String thumbUrl, String docName) {
        context.showProgress();
        AppComponent.getInstance().getUtils().downloadFile(context, AppComponent.getInstance().getUtils().getFullUrl(context, url), new BitmapLoadCallback<File>() {
            @Override
            public void onFailed(String message, Throwable throwable) {
                context.hideProgress();
                AppComponent.getInstance().getLogger().error(tag, "Error::openAudioActivity", throwable);
                context.showMessage(17, context.getString(R.string.something_went_wrong));
            }

            @Override
            public void onLoaded(File file) {
                context.hideProgress();
                if (file == null || !file.exists() || !file.canRead() || file.length() <= 0) {
                    context.showMessage(17, context.getString(R.string.offline));
                    return;
                }

                Bundle bundle = new Bundle();
                Intent intent = new Intent(context, PdfReaderActivity.class);
                MediaPayload payload = new MediaPayload();
                payload.setTitle(docName);
                payload.setUrl(url);
                payload.setThumbUrl(thumbUrl);
                payload.setPath(file.getAbsolutePath());
                bundle.putParcelable("PAYLOAD", payload);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

    }

    /**
     * Each of the four lifecycle hooks calls openAppHome with the given App, so any of them starts
     * a new DrawerMenuActivity showing the menu buttons screen.
     */
    public void onAppStart(BaseActivity context, App app) {
        openAppHome(context, app);
    }

    public void onAppResume(BaseActivity context, App app) {
        openAppHome(context, app);
    }

    public void onAppPause(BaseActivity context, App app) {
        openAppHome(context, app);
    }

    public void onAppStop(BaseActivity context, App app) {
        openAppHome(context, app);
    }

    /**
     * Opens the drawer activity with menu buttons fragment 1011 and the app's theme.
     */
    private void openAppHome(BaseActivity context, App app) {
        Bundle bundle = new Bundle();
        bundle.putLong("BUNDLE_KEY_THEME_ID", app.getThemeType());
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 1011);
        Intent intent = new Intent(context, DrawerMenuActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Passes the image url and the selected index to the branding editor. A non-null callback
     * launches the intent instead of this method.
     */
    public void openAddBranding(BaseActivity context, String url, int selectedIndex, IntentCallback<Intent> intentCallback){
        Intent intent = new Intent(context, AddBrandingActivity.class);
        intent.putExtra("BUNDLE_KEY_URL", url);
        intent.putExtra("BUNDLE_KEY_SELECTED_ITEM", selectedIndex);
        if(intentCallback != null)
            intentCallback.onIntent(intent);
        else
            context.startActivity(intent);
    }

    /**
     * Passes only the selected index to the branding profile editor, with the same callback rule
     * as openAddBranding.
     */
    public void openEditBranding(BaseActivity context, int selectedIndex, IntentCallback<Intent> intentCallback){
        Intent intent = new Intent(context, EditBrandingActivity.class);
        intent.putExtra("BUNDLE_KEY_SELECTED_ITEM", selectedIndex);
        if(intentCallback != null)
            intentCallback.onIntent(intent);
        else
            context.startActivity(intent);
    }

    //Favourites
    public void openFavouritesHub(BaseActivity context) {
        // Counts liked items in seven categories, and favCount is the number of non-empty
        // categories. Example: 2 liked images and nothing else gives favCount 1 and opens the
        // liked images screen directly; 3 images and 1 story gives favCount 2 and opens the
        // combined favourites hub.
        int imagesCount = AppComponent.getInstance().getRepository().getLikedMediaFiles(context).size();
        int storiesCount = AppComponent.getInstance().getRepository().getLikedStories(context).size();
        int quotesCount = AppComponent.getInstance().getRepository().getLikedQuotes(context).size();
        int contactsCount = AppComponent.getInstance().getRepository().getLikedContacts(context).size();
        int weburlCount = AppComponent.getInstance().getRepository().getLikedWebUrls(context).size();
        int pagesCount = AppComponent.getInstance().getRepository().getLikedHtmlTemplatePages(context).size();
        int staticDataCount = AppComponent.getInstance().getRepository().getLikedStaticData(context).size();
        int favCount = 0;
        if (imagesCount > 0) {
            favCount++;
        }
        if (storiesCount > 0) {
            favCount++;
        }
        if (quotesCount > 0) {
            favCount++;
        }
        if (contactsCount > 0) {
            favCount++;
        }
        if (weburlCount > 0) {
            favCount++;
        }
        if (pagesCount > 0) {
            favCount++;
        }
        if (staticDataCount > 0) {
            favCount++;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", true);
        // favCount 0 also enters this block, but with every count at zero no branch matches, and
        // control falls through to openMyFavourites.
        if (favCount <= 1) {
            if (imagesCount > 0) {
                openLikedImages(context);
                return;
            } else if (storiesCount > 0) {
                openLikedStories(context);
                return;
            } else if (quotesCount > 0) {
                openLikedQuotes(context);
                return;
            } else if (contactsCount > 0) {
                openLikedContacts(context);
                return;
            } else if (weburlCount > 0) {
                openLikedLinks(context);
                return;
            } else if (pagesCount > 0) {
                openLikedPages(context);
                return;
            } else if (staticDataCount > 0) {
                // Liked static data opens by section: no liked sections of that type returns with
                // nothing opened, exactly one opens that section through openStaticDataItem, and
                // two or more fall through to the combined hub.
                List<Section> staticDataSections = AppComponent.getInstance().getRepository().getLikedSectionsBySectionType(context, SectionType.STATIC_DATA.getId());
                if (staticDataSections == null || staticDataSections.size() <= 0) {
                    return;
                }
                if (staticDataSections.size() <= 1) {
                    openStaticDataItem(context, staticDataSections.get(0));
                    return;
                }
            }
        }
        openMyFavourites(context);
    }

    /**
     * Opens fragment 123 (FavouritesFragment) with plain startActivity, unlike the liked-category
     * openers below.
     */
    public void openMyFavourites(BaseActivity context) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_SCREEN_TITLE", "My Favourites");
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 123);
        Intent intent = new Intent(context, ChildActivity.class);
        App app = AppComponent.getInstance().getRepository().getApp(context);
        bundle.putLong("BUNDLE_KEY_THEME_ID", app.getThemeType());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The liked-category openers all launch through favouriteLauncher; this one shows fragment 125
     * (FavMediaGridFragment).
     */
    public void openLikedImages(BaseActivity context) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_SCREEN_TITLE", "Liked Images");
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 125);
        Intent intent = new Intent(context, ChildActivity.class);
        App app = AppComponent.getInstance().getRepository().getApp(context);
        bundle.putLong("BUNDLE_KEY_THEME_ID", app.getThemeType());
        intent.putExtras(bundle);
        context.favouriteLauncher.launch(intent);
    }

    /**
     * Opens fragment 128 (FavStoriesListFragment) through favouriteLauncher, themed with the app.
     */
    public void openLikedStories(BaseActivity context) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_SCREEN_TITLE", "Liked Stories");
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 128);
        Intent intent = new Intent(context, ChildActivity.class);
        App app = AppComponent.getInstance().getRepository().getApp(context);
        bundle.putLong("BUNDLE_KEY_THEME_ID", app.getThemeType());
        intent.putExtras(bundle);
        context.favouriteLauncher.launch(intent);
    }

    /**
     * Opens fragment 127 (FavQuotesListFragment) through favouriteLauncher, themed with the app.
     */
    public void openLikedQuotes(BaseActivity context) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_SCREEN_TITLE", "Liked Quotes");
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 127);
        Intent intent = new Intent(context, ChildActivity.class);
        App app = AppComponent.getInstance().getRepository().getApp(context);
        bundle.putLong("BUNDLE_KEY_THEME_ID", app.getThemeType());
        intent.putExtras(bundle);
        context.favouriteLauncher.launch(intent);
    }

    /**
     * Opens fragment 126 (FavContactListFragment) through favouriteLauncher.
     */
    public void openLikedContacts(BaseActivity context) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_SCREEN_TITLE", "Liked Contacts");
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 126);
        Intent intent = new Intent(context, ChildActivity.class);
        intent.putExtras(bundle);
        context.favouriteLauncher.launch(intent);
    }

    /**
     * Opens fragment 129 (FavWebUrlListFragment) through favouriteLauncher, themed with the app.
     */
    public void openLikedLinks(BaseActivity context) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_SCREEN_TITLE", "Liked Links");
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 129);
        Intent intent = new Intent(context, ChildActivity.class);
        App app = AppComponent.getInstance().getRepository().getApp(context);
        bundle.putLong("BUNDLE_KEY_THEME_ID", app.getThemeType());
        intent.putExtras(bundle);
        context.favouriteLauncher.launch(intent);
    }

    /**
     * Opens fragment 130 (FavHtmlPageListFragment) through favouriteLauncher, themed with the app.
     */
    public void openLikedPages(BaseActivity context) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_SCREEN_TITLE", "Liked Pages");
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 130);
        Intent intent = new Intent(context, ChildActivity.class);
        App app = AppComponent.getInstance().getRepository().getApp(context);
        bundle.putLong("BUNDLE_KEY_THEME_ID", app.getThemeType());
        intent.putExtras(bundle);
        context.favouriteLauncher.launch(intent);
    }

    /**
     * Opens fragment 1124 (MediaDetailedListFragment), which openSectionItem uses for photo editor
     * and photo frame sections with a count other than 1.
     */
    public void openMediaDetailedList(BaseActivity context, Section section, boolean isFav) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
        bundle.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFav);
        bundle.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 1124);
        bundle.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType());
        Intent intent = new Intent(context, ChildActivity.class);
        intent.putExtras(bundle);
        if (bundle.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false)) {
            context.favouriteLauncher.launch(intent);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Opens fragment 133 (FavStaticDataListFragment) through favouriteLauncher, passing the liked
     * section itself under BUNDLE_KEY_SELECTED_ITEM and the app's theme.
     */
    public void openStaticDataItem(BaseActivity context, Section section){
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
        bundle.putParcelable("BUNDLE_KEY_SELECTED_ITEM", section);
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 133);
        Intent intent = new Intent(context, ChildActivity.class);
        App app = AppComponent.getInstance().getRepository().getApp(context);
        bundle.putLong("BUNDLE_KEY_THEME_ID", app.getThemeType());
        intent.putExtras(bundle);
        context.favouriteLauncher.launch(intent);
    }
}
