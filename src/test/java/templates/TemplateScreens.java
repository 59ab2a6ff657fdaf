package templates;

import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordevex.magiceffect.musicvideomaker.Common.Retrofit.Model.TrendingVideoListResponse;
import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.TemplateActivity;

import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import support.HostTest;

/** What the template and category screen tests share: the user's gestures, the rows and requests read. */
public abstract class TemplateScreens extends HostTest {

    public TemplateActivity templates() throws Exception {
        TemplateActivity t = open(TemplateActivity.class, null);
        until(() -> t.videoAdapter.items.size() > 0 && t.categoryRecycler.getChildCount() > 0);
        return t;
    }

    /** The rows' titles, "ad" for an ad slot. */
    public static List<String> titles(List<TrendingVideoListResponse.Video> rows) {
        List<String> titles = new ArrayList<>();
        rows.forEach(v -> titles.add(v == null ? "ad" : v.getTitle()));
        return titles;
    }

    /** The texts shown in the list's item views. */
    public static List<String> shown(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** The user scrolls to the list's end; the rows that come into view are bound. */
    public void scrollToEnd(RecyclerView list) throws Exception {
        list.scrollBy(0, 1_000_000);
        settle();
    }

    /** The user pulls the list down from its top and lets go. */
    public void pull(View swipe) throws Exception {
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, actions[i], 100, i == 0 ? 100 : i == 1 ? 400 : 900, 0));
        }
        settle();
    }

    /** The user taps the search field and types. */
    public void search(TextView field, String text) throws Exception {
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        field.setText(text);
        settle();
    }

    public void offline() {
        Shadows.shadowOf((ConnectivityManager) app().getSystemService("connectivity")).setActiveNetworkInfo(null);
    }

    /** The list requests the server received, each as "page,sort,category_id". */
    @SuppressWarnings("unchecked")
    public List<String> listRequests() {
        List<String> pages = new ArrayList<>();
        synchronized (server.requests) {
            for (Object[] r : server.requests) {
                Map<String, String> f = (Map<String, String>) r[2];
                if (r[0].equals("/api/videos")) pages.add(f.get("page") + "," + f.get("sort") + "," + f.get("category_id"));
            }
        }
        return pages;
    }

    public static boolean shows(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
