/*
 * Reports a statistics post's outcome only to the debug log, tag ViewCountCallback; with no
 * fields, an instance holds nothing between calls.
 */
package callbacks;

import android.util.Log;

import com.google.gson.JsonObject;
import com.tordevex.magiceffect.musicvideomaker.Common.Retrofit.APICallClass;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer of the view statistic post. Fire and forget: both outcomes are only logged.
 */
public class ViewCountCallback implements Callback<JsonObject> {

    /**
     * The API object is dropped unused.
     */
    public ViewCountCallback(APICallClass apiCallClass) {
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        Log.d("ViewCountCallback", "view count: " + response.code() + " " + response.body());
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // Called when no HTTP answer came, such as a network error; only its message is logged.
        Log.d("ViewCountCallback", "view count failed: " + t.getMessage());
    }
}
