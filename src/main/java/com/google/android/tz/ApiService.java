/*
 * Declares the content server's HTTP endpoints for Retrofit, which generates the implementation
 * and turns each method into a Call that callers execute or enqueue. Lookups of static data put
 * the uuid in the path of a GET, while the other endpoints POST a small body (AppRequest,
 * SectionRequest or PhotoEditorRequest) and get the payload back wrapped in ApiResponse. Every
 * method also takes a QueryMap whose entries Retrofit appends to the URL as query parameters.
 */
package com.google.android.tz;

import com.evdenia.dtos.entity.App;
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

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The content server's endpoints, relative to the base URL of ApiClient.
 */
public interface ApiService {
    /**
     * Retrofit substitutes the uuid into the path and URL-encodes it by default, so a uuid
     * containing a slash stays a single path segment.
     */
    @GET("staticDetails/{uuid}")
    Call<StaticData> staticDetails(@Path("uuid") String uuid, @QueryMap Map<String, String> query);

    /**
     * Unlike the POST endpoints, the body is not wrapped in ApiResponse: StaticDataList expects a
     * bare JSON array.
     */
    @GET("staticList/{uuid}")
    Call<StaticDataList> staticList(@Path("uuid") String uuid, @QueryMap Map<String, String> query);

    /**
     * Endpoints that list one section's items take SectionRequest, while app-wide lists such as
     * menus and sections take AppRequest.
     */
    @POST("stories")
    Call<ApiResponse<List<Story>>> stories(@Body SectionRequest request, @QueryMap Map<String, String> query);

    @POST("storyContent")
    Call<ApiResponse<StoryContentResponse>> storyContent(@Body AppRequest request, @QueryMap Map<String, String> query);

    @POST("webUrls")
    Call<ApiResponse<List<WebUrl>>> webUrls(@Body SectionRequest request, @QueryMap Map<String, String> query);

    @POST("appTimestamp")
    Call<ApiResponse<AppTimestamp>> appTimestamp(@Body AppRequest request, @QueryMap Map<String, String> query);

    @GET
    Call<ResponseBody> download(@Url String url, @QueryMap Map<String, String> query);

    @POST("allAppLinks")
    Call<ApiResponse<List<AppLink>>> allAppLinks(@Body AppRequest request, @QueryMap Map<String, String> query);

    @POST("app")
    Call<ApiResponse<App>> app(@Body AppRequest request, @QueryMap Map<String, String> query);

    /**
     * A single call returning the same three lists that allAppLinks, promotedLinks and
     * similarLinks return one at a time.
     */
    @POST("consolidatedAppLinks")
    Call<ApiResponse<ConsolidatedAppLinks>> consolidatedAppLinks(@Body AppRequest request, @QueryMap Map<String, String> query);

    /**
     * A single call returning the app together with what menus, sections and the per-section item
     * endpoints return separately.
     */
    @POST("consolidatedBaseData")
    Call<ApiResponse<ConsolidatedBaseData>> consolidatedBaseData(@Body AppRequest request, @QueryMap Map<String, String> query);

    /**
     * A single call returning three groups of the file type and three groups of the set type that
     * photoEditorFiles and photoEditorSets return.
     */
    @POST("consolidatedPhotoEditor")
    Call<ApiResponse<ConsolidatedPhotoEditor>> consolidatedPhotoEditor(@Body AppRequest request, @QueryMap Map<String, String> query);

    @POST("contacts")
    Call<ApiResponse<List<Contact>>> contacts(@Body SectionRequest request, @QueryMap Map<String, String> query);

    @POST("htmlTemplates")
    Call<ApiResponse<List<HtmlTemplatePage>>> htmlTemplates(@Body SectionRequest request, @QueryMap Map<String, String> query);

    @POST("mediaFiles")
    Call<ApiResponse<List<MediaFile>>> mediaFiles(@Body SectionRequest request, @QueryMap Map<String, String> query);

    @POST("menus")
    Call<ApiResponse<List<Menu>>> menus(@Body AppRequest request, @QueryMap Map<String, String> query);

    /**
     * Files and sets take the same PhotoEditorRequest, so one app uuid, title and type can be sent
     * to both.
     */
    @POST("photoEditorFiles")
    Call<ApiResponse<List<PERFilesEntity>>> photoEditorFiles(@Body PhotoEditorRequest request, @QueryMap Map<String, String> query);

    @POST("photoEditorSets")
    Call<ApiResponse<List<PERSetEntity>>> photoEditorSets(@Body PhotoEditorRequest request, @QueryMap Map<String, String> query);

    @POST("promotedLinks")
    Call<ApiResponse<List<AppLink>>> promotedLinks(@Body AppRequest request, @QueryMap Map<String, String> query);

    @POST("quotes")
    Call<ApiResponse<List<Quote>>> quotes(@Body SectionRequest request, @QueryMap Map<String, String> query);

    @POST("sections")
    Call<ApiResponse<List<Section>>> sections(@Body AppRequest request, @QueryMap Map<String, String> query);

    @POST("similarLinks")
    Call<ApiResponse<List<AppLink>>> similarLinks(@Body AppRequest request, @QueryMap Map<String, String> query);

    @POST("socialLinks")
    Call<ApiResponse<List<SocialMediaLink>>> socialLinks(@Body AppRequest request, @QueryMap Map<String, String> query);
}
