package callbacks;

import com.tordevex.magiceffect.musicvideomaker.Common.Retrofit.APICallClass;
import com.tordevex.magiceffect.musicvideomaker.Common.Retrofit.Model.CategoryList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the category answer to the screen's listener: a body with status true is a success,
 * anything else a failure with the best message at hand.
 */
public class CategoryResponseCallback implements Callback<CategoryList> {
    public final APICallClass.APICategoryCallback listener;

    public CategoryResponseCallback(APICallClass apiCallClass, APICallClass.APICategoryCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<CategoryList> call, Response<CategoryList> response) {
        CategoryList body = response.body();
        if (body != null && body.getStatus()) {
            listener.onSuccess(body);
        } else {
            listener.onFailure(body != null ? body.getMessage() : response.message());
        }
    }

    @Override
    public void onFailure(Call<CategoryList> call, Throwable t) {
        listener.onFailure(t.getMessage());
    }
}
