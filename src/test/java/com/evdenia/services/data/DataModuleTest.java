/*
 * Robolectric tests of DataModule's storage-backed writes and reads, each run against the empty
 * database of a fresh application. Fixtures are parsed with Gson from lenient single-quoted JSON,
 * stored through DataModule's insert, update and set methods, and read back through its query
 * methods. Each test therefore checks a round trip rather than a single call. Together they fix
 * the filtering and sorting rules, that a like survives a content refresh, that empty inserts are
 * ignored, and that truncate and clear empty only the table they name.
 */
package com.evdenia.services.data;

import android.content.Context;

import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.AppContentsTimestampFlag;
import com.evdenia.dtos.entity.AppLink;
import com.evdenia.dtos.entity.AppTimestamp;
import com.evdenia.dtos.entity.Contact;
import com.evdenia.dtos.entity.MediaFile;
import com.evdenia.dtos.entity.Menu;
import com.evdenia.dtos.entity.PERFilesEntity;
import com.evdenia.dtos.entity.PERSetEntity;
import com.evdenia.dtos.entity.Quote;
import com.evdenia.dtos.entity.Section;
import com.evdenia.dtos.entity.StaticData;
import com.evdenia.dtos.entity.Story;
import com.evdenia.dtos.entity.WebUrl;
import com.evdenia.services.flow.SectionType;
import com.google.android.api.AppComponent;
import com.google.android.api.ContentEntity;
import com.google.android.api.HomeLayoutType;
import com.google.android.api.Storage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.evdenia.services.data.DataModule.CustomGreetingResourceSelectionType.BG_IMAGES_SELECTION;
import static com.evdenia.services.data.DataModule.CustomGreetingResourceSelectionType.QUOTES_SELECTION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataModuleTest {
    /**
     * A single default Gson is shared by fixture parsing and by the titles and groups helpers,
     * which read entities back as JSON trees.
     */
    private static final Gson GSON = new Gson();
    private Context context;
    private DataModule data;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Each test has a new application, so the process-wide storage moves to its empty database.
        Storage.getInstance(context);
        data = AppComponent.getInstance().getRepository();
        // The app and current-menu fields may still hold objects from an earlier test, so they are
        // nulled here to keep reads from answering out of memory.
        data.app = null;
        data.menu = null;
    }

    /** Entities as the content server sends them (lenient JSON). */
    private static <T> List<T> list(Class<T> clazz, String json) {
        // getParameterized builds the List type at run time, so Gson creates instances of clazz
        // rather than generic maps.
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    /**
     * Takes any ContentEntity list, so one helper can compare the uuids of quotes, contacts, media
     * files and stories alike.
     */
    private static List<String> uuids(List<? extends ContentEntity> items) {
        List<String> result = new ArrayList<>();
        for (ContentEntity item : items) result.add(item.getUuid());
        return result;
    }

    private static List<String> titles(List<?> items) {
        List<String> result = new ArrayList<>();
        // Reads title through the JSON tree so one helper serves any entity type. Gson leaves null
        // fields out of the tree, so an item with a null title makes get return null, and
        // getAsString then throws.
        for (Object item : items) result.add(GSON.toJsonTree(item).getAsJsonObject().get("title").getAsString());
        return result;
    }

    @Test
    public void storedAppMenuAndStaticDataAreReadBackFromStorage() {
        // themeType 2 must come back as Long 2 and homeLayoutType as the enum DRAWER, proving that
        // both survive storage.
        data.insertApp(context, GSON.fromJson("{uuid:'app1',title:'Moto',homeLayoutType:'DRAWER',themeType:2}", App.class));
        data.setCurrentMenu(context, list(Menu.class, "[{uuid:'m1',title:'Bikes'}]").get(0));
        data.saveStaticData(context, list(StaticData.class, "[{uuid:'d1',sectionUuid:'s1',title:'About'}]").get(0));
        // Nulling the fields after writing makes getApp and getCurrentMenu read from storage
        // instead of returning the objects just set.
        data.app = null;
        data.menu = null;

        App app = data.getApp(context);
        assertEquals("app1", app.getUuid());
        assertEquals(HomeLayoutType.DRAWER, app.getHomeLayoutType());
        assertEquals(Long.valueOf(2), app.getThemeType());
        assertEquals("Bikes", data.getCurrentMenu(context).getTitle());
        assertEquals("About", data.getStaticDataById(context, "d1").getTitle());

        // After deletion by uuid, the same lookup must give null rather than a stale entity.
        data.deleteStaticDataById(context, "d1");
        assertNull(data.getStaticDataById(context, "d1"));
    }

    @Test
    public void itemsOfASectionComeBackAndOthersDoNot() {
        // Sections s1 and s2 interleave, so s1 must yield q1 then q3, with q2 left out.
        data.insertQuotes(context, list(Quote.class, "[{uuid:'q1',sectionUuid:'s1',content:'a'},{uuid:'q2',sectionUuid:'s2',content:'b'},{uuid:'q3',sectionUuid:'s1',content:'c'}]"));
        data.insertContacts(context, list(Contact.class, "[{uuid:'c1',sectionUuid:'s1',title:'Ann'}]"));

        assertEquals(Arrays.asList("q1", "q3"), uuids(data.getQuotesBySectionId(context, "s1")));
        assertEquals(Collections.singletonList("q2"), uuids(data.getQuotesBySectionId(context, "s2")));
        // An unknown section gives an empty list, not null, because isEmpty is called on it
        // directly.
        assertTrue(data.getQuotesBySectionId(context, "s3").isEmpty());
        assertEquals(Collections.singletonList("c1"), uuids(data.getContactsBySectionId(context, "s1")));
    }

    @Test
    public void searchFilterKeepsOnlyLettersAndDigitsOnBothSides() {
        data.insertQuotes(context, list(Quote.class, "[{uuid:'q1',sectionUuid:'s1',content:'Good morning, friends'},"
                + "{uuid:'q2',sectionUuid:'s1',content:'Good night'},{uuid:'q3',sectionUuid:'s2',content:'Good morning'}]"));
        data.insertWebUrls(context, list(WebUrl.class, "[{uuid:'w1',sectionUuid:'s1',title:'Top-10 tracks'},{uuid:'w2',sectionUuid:'s1',title:'Tracks'}]"));

        // 'good-morning!' reduces to goodmorning, which occurs in goodmorningfriends from 'Good
        // morning, friends' regardless of case. 'Good night' does not contain it, and q3 matches
        // but sits in section s2.
        assertEquals(Collections.singletonList("q1"), uuids(data.getQuotesBySectionIdAndFilter(context, "s1", "good-morning!")));
        // 'top 10' reduces to top10, found in top10tracks from 'Top-10 tracks' but not in tracks.
        assertEquals(Collections.singletonList("w1"), uuids(data.getWebUrlsBySectionIdAndFilter(context, "s1", "top 10")));
        // A filter without letters or digits keeps the whole section; a null filter gives nothing.
        assertEquals(2, data.getQuotesBySectionIdAndFilter(context, "s1", "?!").size());
        assertTrue(data.getQuotesBySectionIdAndFilter(context, "s1", null).isEmpty());
    }

    @Test
    public void likedItemsAreCollectedAcrossSections() {
        List<MediaFile> files = list(MediaFile.class, "[{uuid:'m1',sectionUuid:'s1',url:'a.jpg'},{uuid:'m2',sectionUuid:'s2',url:'b.jpg'},{uuid:'m3',sectionUuid:'s1',url:'c.jpg'}]");
        data.insertMediaFiles(context, files);
        // The like is saved with updateMediaFile after setLiked; the later read shows it lives in
        // storage, not only in this list object.
        files.get(0).setLiked(true);
        data.updateMediaFile(context, files.get(0));
        files.get(1).setLiked(true);
        data.updateMediaFile(context, files.get(1));

        // m1 and m2 are in different sections, so liked items are collected from the whole table.
        // No quote was liked, so that list is empty, not null.
        assertEquals(Arrays.asList("m1", "m2"), uuids(data.getLikedMediaFiles(context)));
        assertTrue(data.getLikedQuotes(context).isEmpty());
    }

    @Test
    public void contentRefreshKeepsWhatWasLiked() {
        List<Story> stories = list(Story.class, "[{uuid:'t1',sectionUuid:'s1',title:'Old'},{uuid:'t2',sectionUuid:'s1',title:'Two'}]");
        data.insertStories(context, stories);
        stories.get(0).setLiked(true);
        data.updateStory(context, stories.get(0));

        // This second insert replaces t1's title but must keep its stored like, while t2, never
        // liked, stays unliked.
        data.insertStories(context, list(Story.class, "[{uuid:'t1',sectionUuid:'s1',title:'New'},{uuid:'t2',sectionUuid:'s1',title:'Two'}]"));

        List<Story> stored = data.getStoriesBySectionId(context, "s1");
        assertEquals(Arrays.asList("New", "Two"), titles(stored));
        assertTrue(stored.get(0).isLiked());
        assertFalse(stored.get(1).isLiked());
    }

    @Test
    public void sectionsOfAMenuAreSortedAndMenusFilteredByTitleIgnoringCase() {
        // m1's sections are inserted at positions 3, 1 and 2 and must come back as 1, 2, 3.
        // Section c belongs to m2 and is left out.
        data.insertSections(context, list(Section.class, "[{uuid:'a',menuUuid:'m1',title:'Third',position:3},{uuid:'b',menuUuid:'m1',title:'First',position:1},"
                + "{uuid:'c',menuUuid:'m2',title:'Other',position:0},{uuid:'d',menuUuid:'m1',title:'Second',position:2}]"));
        data.insertMenus(context, list(Menu.class, "[{uuid:'m1',title:'Wallpapers',position:2},{uuid:'m2',title:'Quotes',position:1},{uuid:'m3',title:'Wall art',position:0}]"));

        assertEquals(Arrays.asList("First", "Second", "Third"), titles(data.getSectionsByMenuId(context, "m1")));
        // WALL matches 'Wall art' and 'Wallpapers' regardless of case, and these come back by
        // position, 0 then 2. 'Quotes' does not match.
        assertEquals(Arrays.asList("Wall art", "Wallpapers"), titles(data.getMenusByFilter(context, "WALL")));
        // All three menus come back by position: 'Wall art' 0, 'Quotes' 1, 'Wallpapers' 2.
        assertEquals(Arrays.asList("Wall art", "Quotes", "Wallpapers"), titles(data.getAllMenus(context)));
    }

    @Test
    public void likedSectionsAreThoseTaggedLikesSortedAndOfTheAskedType() {
        // Section types are passed as their numeric ids, the same values spliced into the fixture
        // JSON.
        long pages = SectionType.STATIC_DATA.getId(), quotes = SectionType.QUOTE.getId();
        data.insertSections(context, list(Section.class, "[{uuid:'a',title:'Late',position:5,sectionType:" + pages + ",tags:['LIKES']},"
                + "{uuid:'b',title:'Plain',position:1,sectionType:" + pages + ",tags:['SHARE']},{uuid:'c',title:'Early',position:2,sectionType:" + pages + ",tags:['LIKES']},"
                + "{uuid:'d',title:'Quotes',position:0,sectionType:" + quotes + ",tags:['LIKES']}]"));

        // Among the STATIC_DATA sections, a and c carry LIKES and b carries only SHARE. Sorting a
        // at position 5 and c at 2 gives Early, Late, and the QUOTE section is left out by type.
        assertEquals(Arrays.asList("Early", "Late"), titles(data.getLikedSectionsBySectionType(context, pages)));
        // Without a type the liked sections of every type are merged and sorted by position:
        // Quotes 0, Early 2, Late 5.
        assertEquals(Arrays.asList("Quotes", "Early", "Late"), titles(data.getLikedSections(context)));
    }

    @Test
    public void perFilesCompareTypeAsTextAndPerSetsAsNumber() {
        // The fixtures give files a quoted type and sets a numeric one, matching how each entity
        // stores type.
        data.insertPERFilesEntities(context, list(PERFilesEntity.class, "[{uuid:'f1',title:'Love',type:'3'},{uuid:'f2',title:'Love',type:'4'},{uuid:'f3',title:'Joy',type:'3'}]"));
        data.insertPERSetEntities(context, list(PERSetEntity.class, "[{uuid:'p1',title:'Love',type:3},{uuid:'p2',title:'Love',type:4},{uuid:'p3',title:'Joy',type:3}]"));

        // The query passes 3L yet must return the file whose type is the text "3", so the number
        // is compared as text.
        List<PERFilesEntity> files = data.getPERFilesEntities("Love", 3L, context);
        assertEquals(1, files.size());
        assertEquals("3", files.get(0).getType());
        // A null title drops the title condition and returns every file of type 3: Love, then Joy.
        assertEquals(Arrays.asList("Love", "Joy"), titles(data.getPERFilesEntities(null, 3L, context)));

        List<PERSetEntity> sets = data.getPERSetEntitiesByTitleAndType("Love", 4L, context);
        assertEquals(1, sets.size());
        assertEquals(Long.valueOf(4), sets.get(0).getType());
        assertEquals(Arrays.asList("Love", "Joy"), titles(data.getPERSetEntitiesByTitleAndType(null, 3L, context)));
        // A null type matches nothing, even when the title is null too.
        assertTrue(data.getPERSetEntitiesByTitleAndType(null, null, context).isEmpty());
    }

    /**
     * Keys each group by its url and title joined with "::" and parses its files field back into
     * strings. In the fixtures below, url holds the section logo. A later group with the same key
     * replaces the earlier one in the map.
     */
    private Map<String, List<String>> groups(List<PERFilesEntity> entities) {
        Map<String, List<String>> map = new HashMap<>();
        for (PERFilesEntity entity : entities) {
            JsonObject json = GSON.toJsonTree(entity).getAsJsonObject();
            map.put(json.get("url").getAsString() + "::" + entity.getTitle(), GSON.fromJson(json.get("files"), TypeToken.getParameterized(List.class, String.class).getType()));
        }
        return map;
    }

    @Test
    public void bgImagesGroupImageGalleryUrlsAndQuotesBySectionLogoAndTitle() {
        long images = SectionType.IMAGEGALLERY.getId(), quotes = SectionType.QUOTE.getId(), stories = SectionType.STORY.getId();
        // g1 and g3 share the title Love and the logo a.png, so their images must merge into one
        // group. Section o is a STORY section, so its media file and its quote must stay out of
        // both selections.
        data.insertSections(context, list(Section.class, "[{uuid:'g1',title:'Love',logo:'a.png',sectionType:" + images + "},{uuid:'g2',title:'Joy',logo:'b.png',sectionType:" + images + "},"
                + "{uuid:'g3',title:'Love',logo:'a.png',sectionType:" + images + "},{uuid:'q',title:'Wise',logo:'c.png',sectionType:" + quotes + "},{uuid:'o',title:'Tales',logo:'d.png',sectionType:" + stories + "}]"));
        data.insertMediaFiles(context, list(MediaFile.class, "[{uuid:'1',sectionUuid:'g1',url:'x.jpg'},{uuid:'2',sectionUuid:'g1',url:'y.PNG'},{uuid:'3',sectionUuid:'g1',url:'z.gif'},"
                + "{uuid:'4',sectionUuid:'g3',url:'w.webp'},{uuid:'5',sectionUuid:'g2',url:'v.jpeg'},{uuid:'6',sectionUuid:'o',url:'u.jpg'}]"));
        data.insertQuotes(context, list(Quote.class, "[{uuid:'7',sectionUuid:'q',content:'Be kind'},{uuid:'8',sectionUuid:'q',content:'Be brave'},{uuid:'9',sectionUuid:'o',content:'Once'}]"));

        Map<String, List<String>> imageGroups = groups(data.getBgImagesFromSections(context, BG_IMAGES_SELECTION));
        assertEquals(2, imageGroups.size());
        // From g1, x.jpg and y.PNG are kept but z.gif is dropped; w.webp then follows from g3,
        // giving one merged list in that order.
        assertEquals(Arrays.asList("x.jpg", "y.PNG", "w.webp"), imageGroups.get("a.png::Love"));
        assertEquals(Collections.singletonList("v.jpeg"), imageGroups.get("b.png::Joy"));

        // QUOTES_SELECTION groups quote contents under their section's logo and title instead; the
        // quote in story section o is excluded.
        assertEquals(Collections.singletonMap("c.png::Wise", Arrays.asList("Be kind", "Be brave")), groups(data.getBgImagesFromSections(context, QUOTES_SELECTION)));
        // A null selection type yields an empty list.
        assertTrue(data.getBgImagesFromSections(context, null).isEmpty());
    }

    @Test
    public void setContentsUpdateFlagUpdatesOneFlagPerSectionAndAddsAMissingOne() {
        data.setContentsUpdateFlag(context, "s1", true);
        data.setContentsUpdateFlag(context, "s2", true);
        // s1 is set a second time, so its existing flag must be updated in place rather than a
        // second one added: two flags remain, with s1 first and now false.
        data.setContentsUpdateFlag(context, "s1", false);

        List<AppContentsTimestampFlag> flags = data.getAppTimestamp(context).getContentsUpdateFlags();
        assertEquals(2, flags.size());
        assertEquals("s1", flags.get(0).getSectionUuid());
        assertFalse(flags.get(0).getUpdateAvailable());
        assertEquals("s2", flags.get(1).getSectionUuid());
        assertTrue(flags.get(1).getUpdateAvailable());
    }

    @Test
    public void updateStatusSettersKeepTheOtherFlags() {
        data.setAppUpdateAvailableStatus(context, true);
        data.setMenuUpdateAvailableStatus(context, true);
        data.setContentsUpdateFlag(context, "s1", true);
        data.setSectionUpdateAvailableStatus(context, true);
        // Each setter changes only its own flag: turning menu back off must leave the app flag,
        // the section flag and the single contents flag as they were.
        data.setMenuUpdateAvailableStatus(context, false);

        AppTimestamp timestamp = data.getAppTimestamp(context);
        assertTrue(timestamp.getAppUpdateAvailable());
        assertFalse(timestamp.getMenuUpdateAvailable());
        assertTrue(timestamp.getSectionUpdateAvailable());
        assertEquals(1, timestamp.getContentsUpdateFlags().size());
    }

    @Test
    public void anEmptyInsertKeepsTheStoredList() {
        // Two empty-object links are stored first; the empty list and the null that follow must
        // not replace them.
        data.insertAllAppLinks(context, list(AppLink.class, "[{},{}]"));
        data.insertAllAppLinks(context, new ArrayList<AppLink>());
        data.insertAllAppLinks(context, null);
        data.insertQuotes(context, list(Quote.class, "[{uuid:'q1',sectionUuid:'s1',content:'a'}]"));
        data.insertQuotes(context, new ArrayList<Quote>());
        data.insertContacts(context, list(Contact.class, "[{uuid:'c1',sectionUuid:'s1',title:'Ann'}]"));
        data.insertContacts(context, null);

        List<AppLink> links = data.getAllAppLinks(context);
        assertEquals(2, links.size());
        // Guards against the stored links reading back as elements of some other type.
        assertTrue(links.get(0) instanceof AppLink);
        assertEquals(1, data.getQuotesBySectionId(context, "s1").size());
        assertEquals(1, data.getContactsBySectionId(context, "s1").size());
    }

    @Test
    public void truncateAndClearEmptyWhatTheyName() {
        data.insertAllAppLinks(context, list(AppLink.class, "[{}]"));
        data.insertPromotedAppLinks(context, list(AppLink.class, "[{}]"));
        data.insertSimilarAppLinks(context, list(AppLink.class, "[{}]"));
        data.insertPERFilesEntities(context, list(PERFilesEntity.class, "[{uuid:'f1',title:'Love',type:'3'}]"));
        data.insertPERSetEntities(context, list(PERSetEntity.class, "[{uuid:'p1',title:'Love',type:3}]"));
        data.setAppUpdateAvailableStatus(context, true);
        data.insertQuotes(context, list(Quote.class, "[{uuid:'q1',sectionUuid:'s1',content:'a'}]"));
        data.insertStories(context, list(Story.class, "[{uuid:'t1',sectionUuid:'s1',title:'a'}]"));
        data.insertSections(context, list(Section.class, "[{uuid:'s1',menuUuid:'m1',title:'a'}]"));

        // truncate reports success with true. Emptying all links leaves the promoted ones, and
        // emptying similar links leaves them as well.
        assertTrue(data.truncateAllAppLinks(context));
        assertTrue(data.getAllAppLinks(context).isEmpty());
        assertEquals(1, data.getPromotedAppLinks(context).size());
        assertTrue(data.truncateSimilarAppLinks(context));
        assertTrue(data.getSimilarAppLinks(context).isEmpty());
        assertEquals(1, data.getPromotedAppLinks(context).size());

        // Truncating PER files leaves PER sets untouched; the set of type 3 is still found.
        assertTrue(data.truncatePERFilesEntities(context));
        assertTrue(data.getPERFilesEntities(null, 3L, context).isEmpty());
        assertEquals(1, data.getPERSetEntitiesByTitleAndType(null, 3L, context).size());

        // Clearing resets the flag to null rather than false.
        data.clearAppTimestamp(context);
        assertNull(data.getAppTimestamp(context).getAppUpdateAvailable());

        // clearQuoteData and clearSectionData each empty only their own table. The story in s1
        // survives both, even after its section is gone.
        data.clearQuoteData(context);
        assertTrue(data.getQuotesBySectionId(context, "s1").isEmpty());
        assertEquals(1, data.getStoriesBySectionId(context, "s1").size());
        data.clearSectionData(context);
        assertTrue(data.getAllSections(context).isEmpty());
        assertEquals(1, data.getStoriesBySectionId(context, "s1").size());
    }
}
