/*
 * Drives ApiClient against a local ContentServer that serves the example content, and checks what
 * it stores through DataModule. One server serves the whole class. Before each test the content
 * file is rewritten with the example, the component and Retrofit client are dropped, and the base
 * URL preference is set again. Callbacks are caught by Result, whose await pumps the main looper
 * until done() arrives. The tests cover per-section list fetches, offline handling, story content,
 * timestamp sync with its update flags and cache clearing, and file download.
 */
package com.google.android.tz;

import android.content.Context;
import android.net.ConnectivityManager;

import com.evdenia.dtos.entity.AppContentsTimestampFlag;
import com.evdenia.dtos.entity.AppTimestamp;
import com.evdenia.dtos.entity.Story;
import com.evdenia.motocrosswallpaper.R;
import com.evdenia.services.data.DataModule;
import com.google.android.api.AppComponent;
import com.google.android.api.ContentEntity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.ResponseBody;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    /**
     * Shared by all tests: the server starts once in startServer and stops in stopServer, and
     * tests change its replies only by rewriting its content file.
     */
    private static ContentServerSupport support;
    private Context context;
    private ApiClient api;
    private DataModule data;

    @BeforeClass
    public static void startServer() throws Exception {
        support = new ContentServerSupport();
    }

    @AfterClass
    public static void stopServer() {
        support.server.stop();
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Restores the example content, because storyContentReplacesTheStoredStorysContent
        // rewrites the file with changed content.
        support.write(ContentServerSupport.example());
        // api and data are fetched after this reset, so they come from the component it leaves in
        // place and not from a dropped one.
        ContentServerSupport.reset(context, support.server.baseUrl());
        api = AppComponent.getInstance().getNetworkProvider();
        data = AppComponent.getInstance().getRepository();
    }

    /** Records start() and the one done() of a LoadCallback or ListLoadCallback. */
    static class Result<T> implements LoadCallback<T>, ListLoadCallback<Object> {
        boolean started;
        /**
         * Atomic because done() may be called on another thread while await reads it on the test
         * thread; the array holds success, payload and message in that order.
         */
        final AtomicReference<Object[]> done = new AtomicReference<>();

        public void start() { started = true; }
        public void done(boolean success, T payload, String message) { done.set(new Object[] {success, payload, message}); }
        public void done(boolean success, List<Object> payload, String message) { done.set(new Object[] {success, payload, message}); }

        /**
         * Also asserts that start() was called; if done() were called twice, only the last result
         * would be returned.
         */
        Object[] await() throws InterruptedException {
            ContentServerSupport.idleUntil(() -> done.get() != null);
            assertTrue(started);
            return done.get();
        }
    }

    /**
     * Fetch and Stored let each table row pair an ApiClient list call with the DataModule query
     * that must then return the same items.
     */
    private interface Fetch { void run(String sectionUuid, ListLoadCallback<Object> callback); }

    private interface Stored { List<?> get(String sectionUuid); }

    @Test
    public void eachListFetchStoresItsItemsAndMarksItsSection() throws Exception {
        Object[][] cases = {
                {"sec-links", (Fetch) (s, cb) -> api.getWebUrls(s, context, cb), (Stored) s -> data.getWebUrlsBySectionId(context, s)},
                {"sec-dirt", (Fetch) (s, cb) -> api.getMediaFiles(s, context, cb), (Stored) s -> data.getMediaFilesBySectionId(context, s)},
                {"sec-rules", (Fetch) (s, cb) -> api.getHtmlTemplates(s, context, cb), (Stored) s -> data.getHtmlTemplatePagesBySectionId(context, s)},
                {"sec-quotes", (Fetch) (s, cb) -> api.getQuotes(s, context, cb), (Stored) s -> data.getQuotesBySectionId(context, s)},
                {"sec-stories", (Fetch) (s, cb) -> api.getStories(s, context, cb), (Stored) s -> data.getStoriesBySectionId(context, s)},
                {"sec-team", (Fetch) (s, cb) -> api.getContacts(s, context, cb), (Stored) s -> data.getContactsBySectionId(context, s)},
        };
        for (Object[] c : cases) {
            String section = (String) c[0];
            // Raises the section's update flag first, so the final assertion can show that the
            // fetch cleared it.
            data.setContentsUpdateFlag(context, section, true);
            Result<Object> result = new Result<>();
            ((Fetch) c[1]).run(section, result);
            Object[] done = result.await();
            assertEquals(section, true, done[0]);
            List<?> items = (List<?>) done[1];
            assertTrue(section, items.size() > 0);
            List<?> stored = ((Stored) c[2]).get(section);
            assertEquals(section, items.size(), stored.size());
            // Besides the count, only the first item's uuid is compared, so the stored order must
            // start with the fetched first item.
            assertEquals(section, ((ContentEntity) items.get(0)).getUuid(), ((ContentEntity) stored.get(0)).getUuid());
            // Each fetch must leave its section's updateAvailable at false in the stored
            // AppTimestamp.
            assertEquals(section, Boolean.FALSE, flag(data.getAppTimestamp(context), section).getUpdateAvailable());
        }
    }

    @Test
    public void offlineGivesOfflineMessageAndSendsNothing() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network the client must fail with the offline string, false and a
        // null payload.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Counting requests before and after proves that nothing was sent, not just that the call
        // failed.
        int before = support.server.requestCount();
        Result<Object> result = new Result<>();
        api.getStories("sec-stories", context, result);
        Object[] done = result.await();
        assertArrayEquals(new Object[] {false, null, context.getString(R.string.offline)}, done);
        assertEquals(before, support.server.requestCount());
        assertTrue(data.getStoriesBySectionId(context, "sec-stories").isEmpty());
    }

    @Test
    public void storyContentReplacesTheStoredStorysContent() throws Exception {
        Story stored = new Gson().fromJson("{\"uuid\":\"st-1\",\"sectionUuid\":\"sec-stories\",\"title\":\"First holeshot\",\"content\":\"old\"}", Story.class);
        data.insertStories(context, Collections.singletonList(stored));
        JsonObject content = ContentServerSupport.example();
        // Puts new content on the first stories entry of the served JSON; the assertions below
        // expect that entry to be st-1.
        content.getAsJsonArray("stories").get(0).getAsJsonObject().addProperty("content", "<p>new</p>");
        support.write(content);
        Result<Object> result = new Result<>();
        api.getStoryContent("st-1", context, result);
        Object[] done = result.await();
        assertEquals(true, done[0]);
        assertEquals("<p>new</p>", ((StoryContentResponse) done[1]).getContent());
        // Reads the stored story back as a JSON tree so fields are checked by name; the old title
        // must survive while the content is replaced.
        JsonObject story = new Gson().toJsonTree(data.getStoryById(context, "st-1")).getAsJsonObject();
        assertEquals("<p>new</p>", story.get("content").getAsString());
        assertEquals("First holeshot", story.get("title").getAsString());
    }

    private AppTimestamp sync() throws Exception {
        Result<Object> result = new Result<>();
        api.updateAppTimestamps(context, result);
        assertEquals(true, result.await()[0]);
        return data.getAppTimestamp(context);
    }

    /**
     * Linear search of the per-section flags, giving null when the section has none; callers would
     * then fail with a NullPointerException on getUpdateAvailable.
     */
    private static AppContentsTimestampFlag flag(AppTimestamp timestamp, String sectionUuid) {
        for (AppContentsTimestampFlag f : timestamp.getContentsUpdateFlags()) {
            if (f.getSectionUuid().equals(sectionUuid)) return f;
        }
        return null;
    }

    /**
     * Every time field is set to time, and both the app flag and the sec-dirt flag to appFlag; a
     * null appFlag is written as JSON null.
     */
    private void storeLocal(long time, Boolean appFlag) {
        AppTimestamp local = new Gson().fromJson("{\"appUuid\":\"YOUR_APP_UUID\",\"appLastUpdatedOn\":" + time
                + ",\"menuLastUpdatedOn\":" + time + ",\"sectionLastUpdatedOn\":" + time
                + ",\"appUpdateAvailable\":" + appFlag
                + ",\"contentsUpdateFlags\":[{\"sectionUuid\":\"sec-dirt\",\"lastUpdatedOn\":" + time
                + ",\"updateAvailable\":" + appFlag + "}]}", AppTimestamp.class);
        data.insertAppTimestamp(context, local);
    }

    /**
     * Fills the repository with menus, sections and their content through getConsolidateBaseData,
     * so the sync tests can see whether it is cleared.
     */
    private void storeCachedContent() throws Exception {
        Result<Object> result = new Result<>();
        api.getConsolidateBaseData(context, result);
        assertEquals(true, result.await()[0]);
    }

    @Test
    public void firstSyncSetsNoFlagAndSavesAdPreferencesAsText() throws Exception {
        // With no local timestamp stored, the sync saves the server's times (app time
        // 1700000000000) and raises no flag.
        AppTimestamp saved = sync();
        assertEquals(Long.valueOf(1700000000000L), saved.getAppLastUpdatedOn());
        assertFalse(saved.getAppUpdateAvailable());
        assertFalse(saved.getMenuUpdateAvailable());
        assertFalse(saved.getSectionUpdateAvailable());
        // The server's ad settings are stored as the strings false and true, not as booleans.
        assertEquals("false", AppComponent.getInstance().getPreferences().getString(context, "PREFKEY_ENABLE_INTERSTITIAL_ADS", null));
        assertEquals("true", AppComponent.getInstance().getPreferences().getString(context, "PREFKEY_ENABLE_PRO_VERSION_LINK", null));
    }

    @Test
    public void newerAppTimeSetsFlagsAndClearsCachedContent() throws Exception {
        storeCachedContent();
        // Local time 1 is older than the server's 1700000000000, so the sync must flag app, menu,
        // section and sec-dirt as updated.
        storeLocal(1L, null);
        AppTimestamp saved = sync();
        assertTrue(saved.getAppUpdateAvailable());
        assertTrue(saved.getMenuUpdateAvailable());
        assertTrue(saved.getSectionUpdateAvailable());
        assertTrue(flag(saved, "sec-dirt").getUpdateAvailable());
        // A newer app time empties cached sections and the content of each section, while two
        // menus remain afterwards.
        assertTrue(data.getAllSections(context).isEmpty());
        assertTrue(data.getMediaFilesBySectionId(context, "sec-dirt").isEmpty());
        assertTrue(data.getWebUrlsBySectionId(context, "sec-links").isEmpty());
        assertTrue(data.getStoriesBySectionId(context, "sec-stories").isEmpty());
        assertTrue(data.getQuotesBySectionId(context, "sec-quotes").isEmpty());
        assertEquals(2, data.getAllMenus(context).size());
    }

    @Test
    public void flagAlreadyTrueIsKeptAndClearsNothing() throws Exception {
        storeCachedContent();
        // The times equal the server's but the flags are already true: the true flags are kept,
        // the menu flag is false, and nothing is cleared, so all six sections stay.
        storeLocal(1700000000000L, true);
        AppTimestamp saved = sync();
        assertTrue(saved.getAppUpdateAvailable());
        assertTrue(flag(saved, "sec-dirt").getUpdateAvailable());
        assertFalse(saved.getMenuUpdateAvailable());
        assertEquals(6, data.getAllSections(context).size());
    }

    @Test
    public void downloadFileReturnsTheBodyAndItsFixedMessageOnFailure() throws Exception {
        byte[] png = java.util.Base64.getDecoder().decode(ContentServerSupport.example().getAsJsonObject("files")
                .getAsJsonObject("images/moto1.png").get("base64").getAsString());
        AtomicReference<Object[]> ok = new AtomicReference<>();
        api.downloadFile(context, support.server.baseUrl() + "images/moto1.png", "moto1.png",
                (success, body, message) -> ok.set(new Object[] {success, body, message}));
        ContentServerSupport.idleUntil(() -> ok.get() != null);
        assertEquals(true, ok.get()[0]);
        assertArrayEquals(png, ((ResponseBody) ok.get()[1]).bytes());

        AtomicReference<Object[]> missing = new AtomicReference<>();
        api.downloadFile(context, support.server.baseUrl() + "images/none.png", "none.png",
                (success, body, message) -> missing.set(new Object[] {success, body, message}));
        ContentServerSupport.idleUntil(() -> missing.get() != null);
        // A missing path yields false, no body and the client's fixed message, not any text from
        // the server.
        assertArrayEquals(new Object[] {false, null, "Error in downloading file."}, missing.get());
    }
}
