package com.tordevex.magiceffect.musicvideomaker.Common.Retrofit;

import com.google.gson.JsonObject;
import com.tordevex.magiceffect.musicvideomaker.Common.Retrofit.Model.CategoryList;
import com.tordevex.magiceffect.musicvideomaker.Common.Retrofit.Model.TrendingVideoListResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The template API: every call is a form-encoded POST relative to the client's base URL.
 */
public interface APIInterface {
    @FormUrlEncoded
    @POST("api/categories")
    Call<CategoryList> getCategories(@Field("key") String key);

    /**
     * sort: 1 random, 2 hot, 3 new, 4 old. categoryId "0" means all; page is 1-based.
     */
    @FormUrlEncoded
    @POST("api/videos")
    Call<TrendingVideoListResponse> getVideoList(@Field("key") String key, @Field("sort") String sort,
                                                 @Field("category_id") String categoryId, @Field("page") String page,
                                                 @Field("search") String search);

    // The three statistics posts answer only status and message.
    @FormUrlEncoded
    @POST("api/count/play")
    Call<JsonObject> postVideoCount(@Field("video_id") String videoId, @Field("package") String packageName);

    @FormUrlEncoded
    @POST("api/count/download")
    Call<JsonObject> postVideoDownloadCount(@Field("video_id") String videoId, @Field("package") String packageName);

    @FormUrlEncoded
    @POST("api/count/view")
    Call<JsonObject> postVideoWatchCount(@Field("video_id") String videoId, @Field("package") String packageName);
}
