package com.tordevex.magiceffect.musicvideomaker.Common.Retrofit;

import com.tordevex.magiceffect.musicvideomaker.Common.Retrofit.Model.CategoryList;
import com.tordevex.magiceffect.musicvideomaker.Common.Retrofit.Model.TrendingVideoListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shared entry point of the template API. Categories, videos and thumbnails live on one host.
 */
public class APICallClass {
    public static final String BASE_URL = "https://templates.example/";
    public static APICallClass instance;

    public static synchronized APICallClass getInstance() {
        if (instance == null) {
            instance = new APICallClass();
        }
        return instance;
    }

    public interface APIVideoListCallback {
        void onSuccess(TrendingVideoListResponse response, String message);

        void onFailure(String message);
    }

    public interface APICategoryCallback {
        void onSuccess(CategoryList categoryList);

        void onFailure(String message);
    }

    public APIInterface getService() {
        return APIClient.getClient(BASE_URL).create(APIInterface.class);
    }

    /**
     * Requests one page of videos; the callback runs on the main thread. A response with a body
     * goes to onSuccess with the server's message, anything else to onFailure.
     */
    public void getVideoList(String key, String sort, String categoryId, String page, String search, APIVideoListCallback callback) {
        getService().getVideoList(key, sort, categoryId, page, search).enqueue(new Callback<TrendingVideoListResponse>() {
            @Override
            public void onResponse(Call<TrendingVideoListResponse> call, Response<TrendingVideoListResponse> response) {
                TrendingVideoListResponse body = response.body();
                if (body != null) {
                    callback.onSuccess(body, body.getMessage());
                } else {
                    callback.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<TrendingVideoListResponse> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }
}
