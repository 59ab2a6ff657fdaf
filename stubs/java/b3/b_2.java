// Stand-in for Glide's entry point (com.bumptech.glide.Glide, obfuscated as b3.b_2): the static with(...) calls.
package b3;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class b_2 {

    // with(Activity)
    public static h_2 e(Activity activity) {
        return new h_2(activity);
    }

    // with(Context)
    public static h_2 f(Context context) {
        return new h_2(context);
    }

    // with(View): the view's own context
    public static h_2 g(View view) {
        return new h_2(view.getContext());
    }

    // with(FragmentActivity); every caller is an Activity, so that type is enough
    public static h_2 h(Activity activity) {
        return new h_2(activity);
    }
}
