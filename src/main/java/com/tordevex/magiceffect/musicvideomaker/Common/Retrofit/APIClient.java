package com.tordevex.magiceffect.musicvideomaker.Common.Retrofit;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients of the template API: Gson over OkHttp, one client per base URL.
 * The system property api.base.url, when set, replaces every base URL the code names, so runs
 * reach the local stand-in server instead.
 */
public class APIClient {
    public static Map<String, Retrofit> clients = new HashMap<>();

    public static synchronized Retrofit getClient(String baseUrl) {
        String override = System.getProperty("api.base.url");
        if (override != null && !override.isEmpty()) {
            baseUrl = override;
        }
        Retrofit retrofit = clients.get(baseUrl);
        if (retrofit == null) {
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks touch views, so they are always delivered on the main thread,
                    // whichever platform Retrofit detects.
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
            clients.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    /**
     * The same client under the name the preview screen uses.
     */
    public static Retrofit createRetrofit(String baseUrl) {
        return getClient(baseUrl);
    }
}
