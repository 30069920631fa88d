/*
 * Wraps a Retrofit service to fetch app content from a remote API, save it through the component's
 * repository and report back to callers. Each fetch method logs, signals start, builds a call with
 * the shared query map from buildQueryParams and hands it to executeRequest. executeRequest checks
 * connectivity, enqueues the call and reduces every outcome to a success flag, a body and a
 * message. The per-endpoint callbacks then write the content to the repository and, for menu,
 * section or per-section data, clear the matching update flag before calling done.
 * updateAppTimestamps is the counterpart that sets those flags, and the Retrofit and OkHttp
 * clients live in static fields built lazily on first use.
 */
package com.google.android.tz;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.AppContentsTimestampFlag;
import com.evdenia.dtos.entity.AppLink;
import com.evdenia.dtos.entity.AppTimestamp;
import com.evdenia.dtos.entity.Contact;
import com.evdenia.dtos.entity.HtmlTemplatePage;
import com.evdenia.dtos.entity.MediaFile;
import com.evdenia.dtos.entity.Menu;
import com.evdenia.dtos.entity.PERFilesEntity;
import com.evdenia.dtos.entity.PERSetEntity;
import com.evdenia.dtos.entity.Quote;
import com.evdenia.dtos.entity.Section;
import com.evdenia.dtos.entity.SocialMediaLink;
import com.evdenia.dtos.entity.StaticData;
import com.evdenia.dtos.entity.Story;
import com.evdenia.dtos.entity.WebUrl;
import com.evdenia.motocrosswallpaper.R;
import com.google.android.api.AppComponent;
import com.google.android.api.BaseActivity;
import com.google.android.api.BaseController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Extends BaseController, whose component() is used by some callbacks to reach the repository;
 * other lines reach the same services through AppComponent.getInstance().
 */
public class ApiClient extends BaseController {
    /**
     * Log tag for every entry written here; getClass() gives the runtime class, so a subclass
     * instance would log under its own simple name.
     */
    private final String tag = getClass().getSimpleName();
    /**
     * Static, so it is shared by every ApiClient instance; getRetrofit sets it on its first call
     * and nothing in this class resets it afterwards.
     */
    private static Retrofit retrofitClient;
    /**
     * Static like retrofitClient; getOkHttpClient builds it once and getRetrofit hands it to the
     * Retrofit builder, so all requests share one connection pool and one timeout setting.
     */
    private static OkHttpClient okHttpClient;
    /**
     * Per-instance cache filled by getApiService; since the Retrofit behind it is static, services
     * cached by different instances still come from the same Retrofit and base URL.
     */
    private ApiService apiService;
    private String pendingQuery = "";

    /**
     * Only hands the component to BaseController; no network objects are built here, they are
     * created lazily on the first request that needs them.
     */
    public ApiClient(AppComponent component) {
        super(component);
    }

    // An update is reported only when the server timestamp is newer than the local one, never on the first sync.
    private Boolean isNewerTimestamp(Long prev, Long cur, boolean isInitial) {
        // The caller sets isInitial when the local record has no app timestamp, so every flag
        // computed during a first sync comes out false whatever the server sends.
        if (isInitial) return false;

        // With both values present only a strictly later server value counts: prev 100 and cur 150
        // gives true, while prev 150 with cur 150 or cur 120 gives false, and prev 100 with cur
        // null gives false.
        if (prev != null) {
            if (cur != null) {
                return cur > prev;
            }
            return false;
        }
        // No local value but a server value counts as newer, so prev null and cur 150 gives true;
        // prev null and cur null falls through to false.
        if (cur != null) {
            return true;
        }
        return false;
    }

    /**
     * Common path for every request: an offline device is answered at once, otherwise the call is
     * enqueued and callback.onResult runs once with either true, the body and the success string,
     * or false, null and a localized error string.
     */
    private <T> void executeRequest(final Context context, final ResultCallback<T> callback, Call<T> call) {

        // Connectivity comes from the network provider object, not from this class's own isOnline
        // method.
        boolean isDeviceOnline = component().getNetworkProvider().isOnline(context);
        if (!isDeviceOnline) {
            AppComponent.getInstance().getLogger().log(tag, "User is Offline");
            // No call is enqueued on this path, and the caller gets the offline string rather than
            // the generic error, so it can tell the two apart.
            callback.onResult(false, null, context.getString(R.string.offline));
            return;
        }

        // enqueue returns immediately, so the fetch method that called this finishes before any
        // result; code after a fetch call cannot assume the repository has been written yet.
        call.enqueue(new Callback<T>() {
            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Network failures and body conversion failures both arrive here; only
                // t.toString() is logged and the caller sees the generic message.
                AppComponent.getInstance().getLogger().log(tag, "Error : " + t.toString());
                callback.onResult(false, null, context.getString(R.string.something_went_wrong));
            }

            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // A body is required even when response.isSuccessful() is true. A null body is logged and
                // then treated like an error code, falling through to the failure callback.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        T results = response.body();
                        // The success string is passed along here, but most wrappers below replace
                        // it with null when they call done.
                        callback.onResult(true, results, context.getString(R.string.success));
                        return;
                    }
                    else {
                        AppComponent.getInstance().getLogger().log(tag, "response body is null");
                    }
                }
                else {
                    // Only the value from response.code() is logged. The caller sees the same generic
                    // message as for a null body.
                    AppComponent.getInstance().getLogger().log(tag, "error code=" + response.code());
                }

                callback.onResult(false, null, context.getString(R.string.something_went_wrong));
            }
        });
    }

    // Query parameters sent with every request.
    private Map<String, String> buildQueryParams(final Context context) {
        // A new map is built on every call, holding four fixed keys; the device id is read from
        // preferences each time, so a changed id takes effect on the next request.
        Map<String, String> queryParams = new HashMap<>();

        queryParams.put("i", "YOUR_APP_UUID");
        queryParams.put("v", "2.0.52");
        queryParams.put("av", "v2");
        queryParams.put("h", AppComponent.getInstance().getPreferences().getDeviceId(context));

        return queryParams;
    }

    /**
     * Passes the result straight to the caller with no repository write and no update flag
     * changed; on failure the message from executeRequest is forwarded unchanged.
     */
    public void getStaticDataDetails(BaseActivity activity, String staticDataUuid, LoadCallback callback) {
        AppComponent.getInstance().getLogger().log(tag, "ACS:getStaticDataDetails():" + staticDataUuid);

        // start() runs before the offline check inside executeRequest, so an offline device sees
        // start followed at once by done(false, null, offline string) on the same thread.
        callback.start();

        // Goes through the network provider's getApiService, not this class's cached one. The
        // getStaticDataList and downloadFile methods do the same.
        final Call<StaticData> call = AppComponent.getInstance().getNetworkProvider().getApiService(activity).staticDetails(staticDataUuid, buildQueryParams(activity));

        // The anonymous callback captures the caller's LoadCallback; by the time it runs this
        // method has already returned.
        executeRequest(activity, new ResultCallback<StaticData>() {
            @Override
            public void onResult(boolean isSuccess, StaticData response, String message) {
                if (isSuccess) {
                    // The success string from executeRequest is dropped here: on success done gets
                    // a null message.
                    callback.done(true, response, null);
                }
                else {
                    callback.done(false, null, message);
                }
                // The end log entry is written after done, so if the caller's done throws, this
                // entry is not written.
                AppComponent.getInstance().getLogger().log(tag, "ACE:getStaticDataDetails():isSuccess" + isSuccess);
            }
        }, call);
    }

    /**
     * Same shape as getStaticDataDetails but for a list response; nothing is stored locally and no
     * flag changes.
     */
    public void getStaticDataList(BaseActivity activity, String staticDataListUuid, LoadCallback callback) {
        AppComponent.getInstance().getLogger().log(tag, "ACS:getStaticDataList():" + staticDataListUuid);

        callback.start();

        final Call<StaticDataList> call = AppComponent.getInstance().getNetworkProvider().getApiService(activity).staticList(staticDataListUuid, buildQueryParams(activity));

        executeRequest(activity, new ResultCallback<StaticDataList>() {
            @Override
            public void onResult(boolean isSuccess, StaticDataList response, String message) {
                if (isSuccess) {
                    callback.done(true, response, null);
                }
                else {
                    callback.done(false, null, message);
                }
                AppComponent.getInstance().getLogger().log(tag, "ACE:getStaticDataList():isSuccess" + isSuccess);
            }
        }, call);
    }

    /**
     * Stories for one section: on success they are saved, the section's contents update flag is
     * cleared, and the same list is returned to the caller.
     */
    public void getStories(final String sectionUuid, final Context context, ListLoadCallback callback) {
        final String raw = "ACS:getStories():sectionUuid=" + sectionUuid;
        AppComponent.getInstance().getLogger().log(tag, raw);

        callback.start();

        // Uses this instance's cached service from getApiService, which is built on the static
        // Retrofit client.
        final Call<ApiResponse<List<Story>>> call = getApiService(context).stories(new SectionRequest(sectionUuid), buildQueryParams(context));

        executeRequest(context, new ResultCallback<ApiResponse<List<Story>>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<List<Story>> response, String message) {
                // response is null on failure, so hasData is only reached when isSuccess is true.
                // A successful call whose response has no data takes the else branch with the
                // success string as its message, e.g. done(false, null, success text).
                if (isSuccess && response.hasData()) {
                    component().getRepository().insertStories(context, response.getData().getContent());
                    // The flag is cleared only after the insert, so a failed or empty fetch leaves
                    // the section marked for update and a later call can try again.
                    component().getRepository().setContentsUpdateFlag(context, sectionUuid, false);
                    callback.done(true, response.getData().getContent(), null);
                }
                else {
                    callback.done(false, null, message);
                }
                AppComponent.getInstance().getLogger().log(tag, "ACE:getStories():isSuccess" + isSuccess);
            }
        }, call);
    }

    /**
     * Fetches the HTML body of one story, writes it into the locally stored Story record, and
     * returns the content object from the response.
     */
    public void getStoryContent(final String storyUuid, final Context context, LoadCallback callback) {
        final String raw = "ACS:getStoryContent():storyUuid=" + storyUuid;
        AppComponent.getInstance().getLogger().log(tag, raw);

        callback.start();

        // The story uuid is wrapped in an AppRequest, the same request type the app-level calls
        // use with the app uuid.
        final Call<ApiResponse<StoryContentResponse>> call = getApiService(context).storyContent(new AppRequest(storyUuid), buildQueryParams(context));

        executeRequest(context, new ResultCallback<ApiResponse<StoryContentResponse>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<StoryContentResponse> response, String message) {
                if (isSuccess && response.hasData()) {
                    String htmlContent = response.getData().getContent().getContent();
                    // The story must already be stored locally, for example by getStories or
                    // getConsolidateBaseData, because its record is read here and written back
                    // with the new content.
                    Story story = AppComponent.getInstance().getRepository().getStoryById(context, storyUuid);
                    story.setContent(htmlContent);
                    // Only the content field changes on the stored story; no section update flag
                    // is touched by this method.
                    AppComponent.getInstance().getRepository().updateStory(context, story);

                    // done gets the content object from the response, not the updated Story
                    // record.
                    callback.done(true, response.getData().getContent(), null);
                }
                else {
                    callback.done(false, null, message);
                }
                AppComponent.getInstance().getLogger().log(tag, "ACE:getStoryContent():isSuccess" + isSuccess);
            }
        }, call);
    }

    /**
     * Web URLs for one section, handled the same way as getStories.
     */
    public void getWebUrls(final String sectionUuid, final Context context, ListLoadCallback callback) {
        final String raw = "ACS:getWebUrls():sectionUuid=" + sectionUuid;
        AppComponent.getInstance().getLogger().log(tag, raw);

        callback.start();

        final Call<ApiResponse<List<WebUrl>>> call = getApiService(context).webUrls(new SectionRequest(sectionUuid), buildQueryParams(context));

        executeRequest(context, new ResultCallback<ApiResponse<List<WebUrl>>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<List<WebUrl>> response, String message) {
                // Same pattern as getStories: save the list, then mark the section, and only when
                // data is present.
                if (isSuccess && response.hasData()) {
                    component().getRepository().insertWebUrls(context, response.getData().getContent());
                    component().getRepository().setContentsUpdateFlag(context, sectionUuid, false);
                    callback.done(true, response.getData().getContent(), null);
                }
                else {
                    callback.done(false, null, message);
                }
                AppComponent.getInstance().getLogger().log(tag, "ACE:getWebUrls():isSuccess" + isSuccess);
            }
        }, call);
    }

    /**
     * A network that is still connecting counts as online; with no active network
     * getActiveNetworkInfo gives null and the result is false.
     */
    public boolean isOnline(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    /**
     * Fetches the server's timestamps and stores them as the local record after deciding, for the
     * app, the menus, the sections and each content section, whether an update is pending. Flags
     * are sticky: one that is already true locally stays true here, and only getMenus,
     * getSections, the per-section fetches or getConsolidateBaseData set them back to false.
     */
    public void updateAppTimestamps(final Context context, LoadCallback callback) {
        AppComponent.getInstance().getLogger().log(tag, "ACS:updateAppTimestamps():");

        callback.start();

        // Read before the request is sent, so the comparison uses the state from before this call.
        // Never null: with no stored record, getAppTimestamp gives a new one.
        final AppTimestamp localTimestamp = AppComponent.getInstance().getRepository().getAppTimestamp(context);

        // Sent with the app uuid wrapped in an AppRequest, as the other app-level calls do.
        final Call<ApiResponse<AppTimestamp>> call = getApiService(context).appTimestamp(new AppRequest("YOUR_APP_UUID"), buildQueryParams(context));

        executeRequest(context, new ResultCallback<ApiResponse<AppTimestamp>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<AppTimestamp> response, String message) {
                if (isSuccess) {
                    // The server object is the one later stored, so the flags below are written
                    // onto it rather than onto the local record.
                    AppTimestamp serverTimestamp = response.getData().getContent();

                    boolean isInitial=false;
                    // A local record without an app timestamp marks the first sync; with isInitial
                    // true, every isNewerTimestamp call below returns false.
                    if (localTimestamp.getAppLastUpdatedOn() == null) isInitial=true;

                    // Recomputed only while the local flag is not already true. Otherwise the
                    // true flag is carried over to the server object.
                    if (localTimestamp.getAppUpdateAvailable() == null || localTimestamp.getAppUpdateAvailable() != true) {
                        // Example: local app timestamp 100, server 150 and local flag false sets
                        // the flag true and clears the cached content below; server 100 leaves the
                        // flag false and nothing is cleared.
                        serverTimestamp.setAppUpdateAvailable(isNewerTimestamp(localTimestamp.getAppLastUpdatedOn(), serverTimestamp.getAppLastUpdatedOn(), isInitial));
                        if (serverTimestamp.getAppUpdateAvailable() == true) {

                            // Clearing happens only when the flag was just computed true, never
                            // when it is carried over, so section, media, web URL, story and quote
                            // data is not wiped again while the local flag stays true.
                            component().getRepository().clearSectionData(context);
                            component().getRepository().clearMediaData(context);
                            component().getRepository().clearWebUrlData(context);
                            component().getRepository().clearStoryData(context);
                            component().getRepository().clearStoryData(context);
                            component().getRepository().clearStoryData(context);
                            component().getRepository().clearQuoteData(context);
                            component().getRepository().clearQuoteData(context);
                            component().getRepository().clearQuoteData(context);

                        }
                    }
                    else {
                        serverTimestamp.setAppUpdateAvailable(true);
                    }

                    // The menu flag follows the same sticky rule as the app flag; getMenus sets it
                    // back to false after saving fresh menus.
                    if (localTimestamp.getMenuUpdateAvailable() == null || localTimestamp.getMenuUpdateAvailable() != true) {
                        serverTimestamp.setMenuUpdateAvailable(isNewerTimestamp(localTimestamp.getMenuLastUpdatedOn(), serverTimestamp.getMenuLastUpdatedOn(), isInitial));
                    }
                    else {
                        serverTimestamp.setMenuUpdateAvailable(true);
                    }

                    // The section flag follows the same rule; getSections sets it back to false
                    // after saving fresh sections.
                    if (localTimestamp.getSectionUpdateAvailable() == null || localTimestamp.getSectionUpdateAvailable() != true) {
                        serverTimestamp.setSectionUpdateAvailable(isNewerTimestamp(localTimestamp.getSectionLastUpdatedOn(), serverTimestamp.getSectionLastUpdatedOn(), isInitial));
                    }
                    else {
                        serverTimestamp.setSectionUpdateAvailable(true);
                    }

                    // Local per-section flags are indexed by section uuid so each server flag
                    // finds its predecessor with one lookup; if the local list repeats a uuid, the
                    // last entry wins because put overwrites.
                    Map<String, AppContentsTimestampFlag> sectionUpdateFlags = new HashMap<>();
                    for(AppContentsTimestampFlag timestampFlag: localTimestamp.getContentsUpdateFlags()) {
                        sectionUpdateFlags.put(timestampFlag.getSectionUuid(), timestampFlag);
                    }
                    // A server flag whose section has no local match keeps whatever
                    // updateAvailable value came in the response; only matched sections are
                    // recomputed.
                    for(AppContentsTimestampFlag timestampFlag: serverTimestamp.getContentsUpdateFlags()) {
                        AppContentsTimestampFlag prevFlag = sectionUpdateFlags.get(timestampFlag.getSectionUuid());
                        if (prevFlag != null) {
                            // Same rule as the app flag: a local flag that is already true is not
                            // recomputed and stays true.
                            if (prevFlag.getUpdateAvailable() == null || prevFlag.getUpdateAvailable() != true) {
                                // Example: local section A at 100 with flag false and server A at
                                // 200 gives true; server A at 100 gives false; during a first sync
                                // it gives false either way.
                                timestampFlag.setUpdateAvailable(isNewerTimestamp(prevFlag.getLastUpdatedOn(), timestampFlag.getLastUpdatedOn(), isInitial));
                            }
                            else {
                                timestampFlag.setUpdateAvailable(true);
                            }
                        }
                    }

                    // The server object, now carrying the merged flags, is stored; flags for local
                    // sections that are absent from the server list are not added to it.
                    AppComponent.getInstance().getRepository().insertAppTimestamp(context, serverTimestamp);

                    // The two preferences are written only when the server sends a config object;
                    // without one, the values from an earlier sync stay in place.
                    if (serverTimestamp.getAppConfProperty() != null) {
                        AppComponent.getInstance().getPreferences().putString(context, "PREFKEY_ENABLE_INTERSTITIAL_ADS", String.valueOf(serverTimestamp.getAppConfProperty().getEnableInterstitialAds()));
                        AppComponent.getInstance().getPreferences().putString(context, "PREFKEY_ENABLE_PRO_VERSION_LINK", String.valueOf(serverTimestamp.getAppConfProperty().getEnableProVersionLink()));
                    }

                    // done receives the server timestamp object with its merged flags, so the
                    // caller can read the same flags that were just stored.
                    callback.done(true, response.getData().getContent(), null);
                }
                else {
                    callback.done(false, null, message);
                }
                AppComponent.getInstance().getLogger().log(tag, "ACE:updateAppTimestamps():isSuccess" + isSuccess);
            }
        }, call);
    }

    /**
     * Unlike the other fetch methods there is no start call and no start log; the raw ResponseBody
     * goes to the caller unread, so the caller has to consume and close it.
     */
    public void downloadFile(final Context context, final String url, String fileName, ResultCallback<ResponseBody> callback) {
    	// Uses the network provider's service, like getStaticDataDetails, rather than this class's
    	// cached one.
    	final Call<ResponseBody> call = AppComponent.getInstance().getNetworkProvider().getApiService(context).download(url, buildQueryParams(context));

        executeRequest(context, new ResultCallback<ResponseBody>() {
            @Override
            public void onResult(boolean isSuccess, ResponseBody response, String message) {
                if (isSuccess) {
                    callback.onResult(true, response, null);
                }
                else {
                    // Every failure, offline included, is replaced with this fixed text, so the
                    // caller cannot tell an offline device from a server error.
                    callback.onResult(false, null, "Error in downloading file.");
                }
                AppComponent.getInstance().getLogger().log(tag, "ACE:registerNewUser():isSuccess" + isSuccess);
            }
        },call);
    }


    /**
     * App-level list fetch: no section uuid is sent and no update flag is changed.
     */
    public void getAllAppLinks(final Context context, ListLoadCallback callback) {
        AppComponent.getInstance().getLogger().log(tag, "ACS:getAllAppLinks()");

        callback.start();

        final Call<ApiResponse<List<AppLink>>> call = getApiService(context).allAppLinks(new AppRequest("YOUR_APP_UUID"), buildQueryParams(context));

        executeRequest(context, new ResultCallback<ApiResponse<List<AppLink>>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<List<AppLink>> response, String message) {
                if (isSuccess && response.hasData()) {
                    // Only the full link list is saved. Promoted and similar links come from their
                    // own methods or from getConsolidateAppLinks.
                    component().getRepository().insertAllAppLinks(context, response.getData().getContent());
                    callback.done(true, response.getData().getContent(), null);
                }
                else {
                    callback.done(false, null, message);
                }
                AppComponent.getInstance().getLogger().log(tag, "ACE:getAllAppLinks():isSuccess" + isSuccess);
            }
        }, call);
    }

    /**
     * The context matters only on the first call, when getRetrofit may still need it to read the
     * base URL; afterwards the cached service is returned as is.
     */
    public ApiService getApiService(final Context context) {
        if (apiService == null) {
            apiService = getRetrofit(context).create(ApiService.class);
        }
        return apiService;
    }

    /**
     * Saves the app record, then passes true to setAppUpdateAvailableStatus, whereas getMenus and
     * getSections pass false to their own status setters.
     */
    public void getApp(final Context context, LoadCallback callback) {
        AppComponent.getInstance().getLogger().log(tag, "ACS:getApp()");

        callback.start();

        final Call<ApiResponse<App>> call = getApiService(context).app(new AppRequest("YOUR_APP_UUID"), buildQueryParams(context));

        executeRequest(context, new ResultCallback<ApiResponse<App>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<App> response, String message) {
                if (isSuccess && response.hasData()) {
                    component().getRepository().insertApp(context, response.getData().getContent());
                    component().getRepository().setAppUpdateAvailableStatus(context, true);
                    callback.done(true, response.getData().getContent(), null);
                }
                else {
                    callback.done(false, null, message);
                }
                AppComponent.getInstance().getLogger().log(tag, "ACE:getApp():isSuccess" + isSuccess);
            }
        }, call);
    }

    /**
     * The URL comes from a preference, with the written one as its default. It is read once, when
     * the static client is first built.
     */
    public String getBaseUrl(final Context context) {
        return AppComponent.getInstance().getPreferences().getString(context, "PREFKEY_API_BASE_URL", "https://api.example/api/");
    }

    /**
     * One request fills all three link tables, all, promoted and similar, in that order, and
     * returns the whole consolidated object to the caller.
     */
    public void getConsolidateAppLinks(final Context context, LoadCallback callback) {
        AppComponent.getInstance().getLogger().log(tag, "ACS:getConsolidateAppLinks():");

        callback.start();

        final Call<ApiResponse<ConsolidatedAppLinks>> call = getApiService(context).consolidatedAppLinks(new AppRequest("YOUR_APP_UUID"), buildQueryParams(context));

        executeRequest(context, new ResultCallback<ApiResponse<ConsolidatedAppLinks>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<ConsolidatedAppLinks> response, String message) {
                if (isSuccess && response.hasData()) {
                    component().getRepository().insertAllAppLinks(context, response.getData().getContent().getAllAppLinks());
                    component().getRepository().insertPromotedAppLinks(context, response.getData().getContent().getPromotedLinks());
                    component().getRepository().insertSimilarAppLinks(context, response.getData().getContent().getSimilarLinks());
                    callback.done(true, response.getData().getContent(), null);
                }
                else {
                    callback.done(false, null, message);
                }
                AppComponent.getInstance().getLogger().log(tag, "ACE:getConsolidateAppLinks():isSuccess" + isSuccess);
            }
        }, call);
    }

    /**
     * One request fills every content table at once and then sets all update flags in the stored
     * timestamp record to false.
     */
    public void getConsolidateBaseData(final Context context, LoadCallback callback) {
        AppComponent.getInstance().getLogger().log(tag, "ACS:getConsolidateBaseData():");

        callback.start();

        final Call<ApiResponse<ConsolidatedBaseData>> call = getApiService(context).consolidatedBaseData(new AppRequest("YOUR_APP_UUID"), buildQueryParams(context));

        executeRequest(context, new ResultCallback<ApiResponse<ConsolidatedBaseData>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<ConsolidatedBaseData> response, String message) {
                if (isSuccess && response.hasData()) {

                    // Each list in the consolidated object goes to its own repository insert; the
                    // extra contents are stored through insertFlashcards.
                    component().getRepository().insertFlashcards(context, response.getData().getContent().getExtraContents());
                    component().getRepository().insertHtmlTemplatePages(context, response.getData().getContent().getHtmlTemplates());
                    component().getRepository().insertSocialMediaLinks(context, response.getData().getContent().getSocialLinks());
                    component().getRepository().insertWebUrls(context, response.getData().getContent().getWebUrls());
                    component().getRepository().insertContacts(context, response.getData().getContent().getContacts());
                    component().getRepository().insertStories(context, response.getData().getContent().getStories());
                    component().getRepository().insertQuotes(context, response.getData().getContent().getQuotes());
                    component().getRepository().insertMediaFiles(context, response.getData().getContent().getMediaFiles());
                    component().getRepository().insertSections(context, response.getData().getContent().getSections());
                    component().getRepository().insertMenus(context, response.getData().getContent().getMenus());
                    // The app record is inserted last; unlike getApp, no app status setter runs
                    // here, because the timestamp record is rewritten just below with the app flag
                    // false.
                    component().getRepository().insertApp(context, response.getData().getContent().getApp());

                    // Everything was just downloaded, so no section is pending an update.
                    AppTimestamp appTimestamp = AppComponent.getInstance().getRepository().getAppTimestamp(context);
                    // A missing record is replaced by a new AppTimestamp carrying the app uuid, so
                    // the flags below always have an object to be written to.
                    if (appTimestamp == null) {
                        appTimestamp = new AppTimestamp();
                        appTimestamp.setAppUuid("YOUR_APP_UUID");
                    }
                    appTimestamp.setAppUpdateAvailable(false);
                    appTimestamp.setMenuUpdateAvailable(false);
                    appTimestamp.setSectionUpdateAvailable(false);
                    // Every section flag in the record is set false, so the next
                    // updateAppTimestamps recomputes each from timestamps instead of carrying a
                    // true flag forward.
                    for(AppContentsTimestampFlag flag: appTimestamp.getContentsUpdateFlags()) {
                        flag.setUpdateAvailable(false);
                    }
                    // The timestamp values themselves are kept; only the flags change, so later
                    // syncs still compare against the last stored server times.
                    AppComponent.getInstance().getRepository().insertAppTimestamp(context, appTimestamp);


                    callback.done(true, response.getData().getContent(), null);
                }
                else {
                    callback.done(false, null, message);
                }
                AppComponent.getInstance().getLogger().log(tag, "ACE:getConsolidateBaseData():isSuccess" + isSuccess);
            }
        }, call);
    }

    /**
     * Three file lists and three set lists arrive in one response; each file list goes through
     * insertPERFilesEntities and each set list through insertPERSetEntities, files first.
     */
    public void getConsolidatePhotoEditorResources(final Context context, LoadCallback callback) {
        AppComponent.getInstance().getLogger().log(tag, "ACS:getConsolidatePhotoEditorResources():");

        callback.start();

        final Call<ApiResponse<ConsolidatedPhotoEditor>> call = getApiService(context).consolidatedPhotoEditor(new AppRequest("YOUR_APP_UUID"), buildQueryParams(context));

        executeRequest(context, new ResultCallback<ApiResponse<ConsolidatedPhotoEditor>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<ConsolidatedPhotoEditor> response, String message) {
                if (isSuccess && response.hasData()) {
                    component().getRepository().insertPERFilesEntities(context, response.getData().getContent().getFirstFiles());
                    component().getRepository().insertPERFilesEntities(context, response.getData().getContent().getSecondFiles());
                    component().getRepository().insertPERFilesEntities(context, response.getData().getContent().getThirdFiles());
                    component().getRepository().insertPERSetEntities(context, response.getData().getContent().getFirstSets());
                    component().getRepository().insertPERSetEntities(context, response.getData().getContent().getSecondSets());
                    component().getRepository().insertPERSetEntities(context, response.getData().getContent().getThirdSets());
                    callback.done(true, response.getData().getContent(), null);
                }
                else {
                    callback.done(false, null, message);
                }
                AppComponent.getInstance().getLogger().log(tag, "ACE:getConsolidatePhotoEditorResources():isSuccess" + isSuccess);
            }
        }, call);
    }

    /**
     * Contacts for one section, saved and flagged the same way as stories.
     */
    public void getContacts(final String sectionUuid, final Context context, ListLoadCallback callback) {
        final String raw = "ACS:getContacts():sectionUuid=" + sectionUuid;
        AppComponent.getInstance().getLogger().log(tag, raw);

        callback.start();

        final Call<ApiResponse<List<Contact>>> call = getApiService(context).contacts(new SectionRequest(sectionUuid), buildQueryParams(context));

        executeRequest(context, new ResultCallback<ApiResponse<List<Contact>>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<List<Contact>> response, String message) {
                if (isSuccess && response.hasData()) {
                    // Same save-then-mark pattern as getStories.
                    component().getRepository().insertContacts(context, response.getData().getContent());
                    component().getRepository().setContentsUpdateFlag(context, sectionUuid, false);
                    callback.done(true, response.getData().getContent(), null);
                }
                else {
                    callback.done(false, null, message);
                }
                AppComponent.getInstance().getLogger().log(tag, "ACE:getContacts():isSuccess" + isSuccess);
            }
        }, call);
    }

    /**
     * HTML template pages for one section, saved and flagged the same way as stories.
     */
    public void getHtmlTemplates(final String sectionUuid, final Context context, ListLoadCallback callback) {
        final String raw = "ACS:getHtmltemplates():sectionUuid=" + sectionUuid;
        AppComponent.getInstance().getLogger().log(tag, raw);

        callback.start();

        final Call<ApiResponse<List<HtmlTemplatePage>>> call = getApiService(context).htmlTemplates(new SectionRequest(sectionUuid), buildQueryParams(context));

        executeRequest(context, new ResultCallback<ApiResponse<List<HtmlTemplatePage>>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<List<HtmlTemplatePage>> response, String message) {
                if (isSuccess && response.hasData()) {
                    // Same save-then-mark pattern as getStories.
                    component().getRepository().insertHtmlTemplatePages(context, response.getData().getContent());
                    component().getRepository().setContentsUpdateFlag(context, sectionUuid, false);
                    callback.done(true, response.getData().getContent(), null);
                }
                else {
                    callback.done(false, null, message);
                }
                AppComponent.getInstance().getLogger().log(tag, "ACE:getHtmltemplates():isSuccess" + isSuccess);
            }
        }, call);
    }

    /**
     * Media files for one section, saved and flagged the same way as stories.
     */
    public void getMediaFiles(final String sectionUuid, final Context context, ListLoadCallback callback) {
        final String raw = "ACS:getMediafiles():sectionUuid=" + sectionUuid;
        AppComponent.getInstance().getLogger().log(tag, raw);

        callback.start();

        final Call<ApiResponse<List<MediaFile>>> call = getApiService(context).mediaFiles(new SectionRequest(sectionUuid), buildQueryParams(context));

        executeRequest(context, new ResultCallback<ApiResponse<List<MediaFile>>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<List<MediaFile>> response, String message) {
                if (isSuccess && response.hasData()) {
                    // Same save-then-mark pattern as getStories.
                    component().getRepository().insertMediaFiles(context, response.getData().getContent());
                    component().getRepository().setContentsUpdateFlag(context, sectionUuid, false);
                    callback.done(true, response.getData().getContent(), null);
                }
                else {
                    callback.done(false, null, message);
                }
                AppComponent.getInstance().getLogger().log(tag, "ACE:getMediafiles():isSuccess" + isSuccess);
            }
        }, call);
    }

    /**
     * Menus are app-level: after saving them the menu update status is set false, the counterpart
     * of the menu flag that updateAppTimestamps sets.
     */
    public void getMenus(final Context context, ListLoadCallback callback) {
        AppComponent.getInstance().getLogger().log(tag, "ACS:getMenus():");

        callback.start();

        final Call<ApiResponse<List<Menu>>> call = getApiService(context).menus(new AppRequest("YOUR_APP_UUID"), buildQueryParams(context));

        executeRequest(context, new ResultCallback<ApiResponse<List<Menu>>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<List<Menu>> response, String message) {
                if (isSuccess && response.hasData()) {
                    component().getRepository().insertMenus(context, response.getData().getContent());
                    component().getRepository().setMenuUpdateAvailableStatus(context, false);
                    callback.done(true, response.getData().getContent(), null);
                }
                else {
                    callback.done(false, null, message);
                }
                AppComponent.getInstance().getLogger().log(tag, "ACE:getMenus():isSuccess" + isSuccess);
            }
        }, call);
    }

    // Shared HTTP client with one-hour timeouts.
    public OkHttpClient getOkHttpClient() {
        // Built once and kept in the static field; later calls return the same client whichever
        // instance asks.
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(3600L, TimeUnit.SECONDS);
            builder.readTimeout(3600L, TimeUnit.SECONDS);
            builder.writeTimeout(3600L, TimeUnit.SECONDS);
            okHttpClient = builder.build();
        }
        return okHttpClient;
    }

    /**
     * Fetches photo editor files filtered by title and type; they are stored and returned, and no
     * update flag is changed.
     */
    public void getPhotoeditorResourceFiles(String title, Long type, final Context context, ListLoadCallback callback) {
        final String raw = "ACS:getPhotoeditorResourceFiles():title=" + title + ", type=" + type;
        AppComponent.getInstance().getLogger().log(tag, raw);

        callback.start();

        // The request carries the app uuid together with the title and type filters.
        final Call<ApiResponse<List<PERFilesEntity>>> call = getApiService(context).photoEditorFiles(new PhotoEditorRequest("YOUR_APP_UUID", title, type), buildQueryParams(context));

        executeRequest(context, new ResultCallback<ApiResponse<List<PERFilesEntity>>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<List<PERFilesEntity>> response, String message) {
                if (isSuccess && response.hasData()) {
                    component().getRepository().insertPERFilesEntities(context, response.getData().getContent());
                    callback.done(true, response.getData().getContent(), null);
                }
                else {
                    callback.done(false, null, message);
                }
                AppComponent.getInstance().getLogger().log(tag, "ACE:getPhotoeditorResourceFiles():isSuccess" + isSuccess);
            }
        }, call);
    }

    /**
     * Fetches photo editor sets; they are stored and returned, and no update flag is changed.
     */
    public void getPhotoeditorResourceSets(String type, Long theme, final Context context, ListLoadCallback callback) {
        final String raw = "ACS:getPhotoeditorResourceSets():title=" + type + ", type=" + theme;
        AppComponent.getInstance().getLogger().log(tag, raw);

        callback.start();

        // The type and theme arguments go into the same PhotoEditorRequest positions that
        // getPhotoeditorResourceFiles uses for title and type.
        final Call<ApiResponse<List<PERSetEntity>>> call = getApiService(context).photoEditorSets(new PhotoEditorRequest("YOUR_APP_UUID", type, theme), buildQueryParams(context));

        executeRequest(context, new ResultCallback<ApiResponse<List<PERSetEntity>>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<List<PERSetEntity>> response, String message) {
                if (isSuccess && response.hasData()) {
                    component().getRepository().insertPERSetEntities(context, response.getData().getContent());
                    callback.done(true, response.getData().getContent(), null);
                }
                else {
                    callback.done(false, null, message);
                }
                AppComponent.getInstance().getLogger().log(tag, "ACE:getPhotoeditorResourceSets():isSuccess" + isSuccess);
            }
        }, call);
    }

    /**
     * Refreshes only the promoted link table; getConsolidateAppLinks does this together with the
     * all and similar link tables in one request.
     */
    public void getPromotedAppLinks(final Context context, ListLoadCallback callback) {
        AppComponent.getInstance().getLogger().log(tag, "ACS:getPromotedAppLinks()");

        callback.start();

        final Call<ApiResponse<List<AppLink>>> call = getApiService(context).promotedLinks(new AppRequest("YOUR_APP_UUID"), buildQueryParams(context));

        executeRequest(context, new ResultCallback<ApiResponse<List<AppLink>>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<List<AppLink>> response, String message) {
                if (isSuccess && response.hasData()) {
                    component().getRepository().insertPromotedAppLinks(context, response.getData().getContent());
                    callback.done(true, response.getData().getContent(), null);
                }
                else {
                    callback.done(false, null, message);
                }
                AppComponent.getInstance().getLogger().log(tag, "ACE:getPromotedAppLinks():isSuccess" + isSuccess);
            }
        }, call);
    }

    /**
     * Quotes for one section, following the same save-then-flag steps as getStories.
     */
    public void getQuotes(final String sectionUuid, final Context context, ListLoadCallback callback) {
        final String raw = "ACS:getQuotes():sectionUuid=" + sectionUuid;
        AppComponent.getInstance().getLogger().log(tag, raw);

        callback.start();

        final Call<ApiResponse<List<Quote>>> call = getApiService(context).quotes(new SectionRequest(sectionUuid), buildQueryParams(context));

        executeRequest(context, new ResultCallback<ApiResponse<List<Quote>>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<List<Quote>> response, String message) {
                if (isSuccess && response.hasData()) {
                    component().getRepository().insertQuotes(context, response.getData().getContent());
                    // Same save-then-mark pattern as getStories.
                    component().getRepository().setContentsUpdateFlag(context, sectionUuid, false);
                    callback.done(true, response.getData().getContent(), null);
                }
                else {
                    callback.done(false, null, message);
                }
                AppComponent.getInstance().getLogger().log(tag, "ACE:getQuotes():isSuccess" + isSuccess);
            }
        }, call);
    }

    /**
     * On the first call the static client is built from getBaseUrl, Gson conversion and the shared
     * OkHttp client; later calls return it without using the context.
     */
    public Retrofit getRetrofit(final Context context) {
        if (retrofitClient == null) {
            retrofitClient = new Retrofit.Builder()
                    .baseUrl(getBaseUrl(context))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient())
                    .build();
        }
        return retrofitClient;
    }

    /**
     * Sections for one menu: the menu uuid is wrapped in an AppRequest, the request type the
     * app-level calls fill with the app uuid.
     */
    public void getSections(String menuUuid, final Context context, ListLoadCallback callback) {
        AppComponent.getInstance().getLogger().log(tag, "ACS:getSections():menuUuid=" + menuUuid);

        callback.start();

        final Call<ApiResponse<List<Section>>> call = getApiService(context).sections(new AppRequest(menuUuid), buildQueryParams(context));

        executeRequest(context, new ResultCallback<ApiResponse<List<Section>>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<List<Section>> response, String message) {
                if (isSuccess && response.hasData()) {
                    component().getRepository().insertSections(context, response.getData().getContent());
                    // Clears the section update flag that updateAppTimestamps sets, once the new
                    // sections have been saved.
                    component().getRepository().setSectionUpdateAvailableStatus(context, false);
                    callback.done(true, response.getData().getContent(), null);
                }
                else {
                    callback.done(false, null, message);
                }
                AppComponent.getInstance().getLogger().log(tag, "ACE:getSections():isSuccess" + isSuccess);
            }
        }, call);
    }

    /**
     * Refreshes only the similar link table; getConsolidateAppLinks fills it too, together with
     * the other link tables.
     */
    public void getSimilarAppLinks(final Context context, ListLoadCallback callback) {
        AppComponent.getInstance().getLogger().log(tag, "ACS:getSimilarAppLinks()");

        callback.start();

        final Call<ApiResponse<List<AppLink>>> call = getApiService(context).similarLinks(new AppRequest("YOUR_APP_UUID"), buildQueryParams(context));

        executeRequest(context, new ResultCallback<ApiResponse<List<AppLink>>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<List<AppLink>> response, String message) {
                if (isSuccess && response.hasData()) {
                    component().getRepository().insertSimilarAppLinks(context, response.getData().getContent());
                    callback.done(true, response.getData().getContent(), null);
                }
                else {
                    callback.done(false, null, message);
                }
                AppComponent.getInstance().getLogger().log(tag, "ACE:getSimilarAppLinks():isSuccess" + isSuccess);
            }
        }, call);
    }

    /**
     * App-level fetch of social media links; they are stored and returned, and no update flag is
     * changed.
     */
    public void getSocialMediaLinks(final Context context, ListLoadCallback callback) {
        AppComponent.getInstance().getLogger().log(tag, "ACS:getSocialMediaLinks():");

        callback.start();

        final Call<ApiResponse<List<SocialMediaLink>>> call = getApiService(context).socialLinks(new AppRequest("YOUR_APP_UUID"), buildQueryParams(context));

        executeRequest(context, new ResultCallback<ApiResponse<List<SocialMediaLink>>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<List<SocialMediaLink>> response, String message) {
                if (isSuccess && response.hasData()) {
                    component().getRepository().insertSocialMediaLinks(context, response.getData().getContent());
                    callback.done(true, response.getData().getContent(), null);
                }
                else {
                    callback.done(false, null, message);
                }
                AppComponent.getInstance().getLogger().log(tag, "ACE:getSocialMediaLinks():isSuccess" + isSuccess);
            }
        }, call);
    }

    /**
     * Low-level callback used by executeRequest and downloadFile. On failure result is null and
     * errorMsg holds the error text; on success executeRequest passes the success string while
     * downloadFile passes null.
     */
    public interface ResultCallback<T> {
        void onResult(boolean isSuccess, T result, String errorMsg);
    }
}
