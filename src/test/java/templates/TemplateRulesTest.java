package templates;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tordevex.magiceffect.musicvideomaker.Common.Retrofit.Model.TrendingVideoListResponse;
import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.CategoryWiseActivity;
import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.TemplateActivity;
import com.tordevex.magiceffect.musicvideomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/** The rules the template and category screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class TemplateRulesTest extends TemplateScreens {

    // More than five videos on a page: a slot before every 4th; five or fewer: one slot after them.
    // The end of the list loads pages until the server's count, then asks no more; "All" starts over.
    @Test
    public void adSlotsByPageSizeAndPagingStopsAtTheCount() throws Exception {
        TemplateActivity t = templates();
        for (int page = 2; page <= 4; page++) {
            int loaded = t.allVideos.size();
            scrollToEnd(t.frameRecycler);
            until(() -> t.allVideos.size() > loaded);
        }
        scrollToEnd(t.frameRecycler);
        scrollToEnd(t.frameRecycler);
        assertEquals(Arrays.asList("1,3,0", "2,3,0", "3,3,0", "4,3,0"), listRequests());
        List<Integer> slots = new ArrayList<>();
        for (int i = 0; i < t.videoAdapter.items.size(); i++) if (t.videoAdapter.items.get(i) == null) slots.add(i);
        assertEquals(Arrays.asList(4, 9, 16, 21, 28, 33, 37), slots);
        assertEquals(38, t.videoAdapter.items.size());
        t.frameRecycler.scrollTo(0, 0);
        t.categoryRecycler.getChildAt(0).performClick();
        until(() -> listRequests().size() == 5 && t.videoAdapter.items.size() == 12);
        // With the server gone the next page fails: the no-internet layout replaces the spinner
        server.stop();
        scrollToEnd(t.frameRecycler);
        until(() -> shows(t.noInternetLayout));
        assertFalse(shows(t.progressBar) || t.isLoadingMore);
    }

    // Each sort option of both screens sends its code and the screen's category, shows the server's
    // order (random: any) and is marked in the popup then.
    @Test
    public void everySortReachesTheServer() throws Exception {
        TemplateActivity t = templates();
        String[] options = {"old,4,0,Weekend Vibes", "random,1,0,", "hot,2,0,Forever Us", "new,3,0,Mountain Escape"};
        for (String o : options) sort(t, R.id.imgSort, () -> t.videoAdapter.items, o.split(",", -1));
        t.categoryRecycler.getChildAt(1).performClick();
        until(() -> host.top() instanceof CategoryWiseActivity && !((CategoryWiseActivity) host.top()).adapter.items.isEmpty());
        CategoryWiseActivity c = (CategoryWiseActivity) host.top();
        options = new String[]{"old,4,1,Rose Petals", "random,1,1,", "new,3,1,Always Yours", "hot,2,1,Forever Us"};
        for (String o : options) sort(c, R.id.iv_nav_button, () -> c.adapter.items, o.split(",", -1));
    }

    public void sort(Object screen, int button, Supplier<List<TrendingVideoListResponse.Video>> rows, String[] o) throws Exception {
        click(button);
        ((View) screen.getClass().getField(o[0] + "Layout").get(screen)).performClick();
        until(() -> !rows.get().isEmpty());
        Map<String, String> form = server.lastForm("api/videos");
        assertEquals(o[1] + "," + o[2], form.get("sort") + "," + form.get("category_id"));
        assertTrue(o[3].isEmpty() || o[3].equals(rows.get().get(0).getTitle()));
        click(button);
        assertEquals(0xFF000000, ((TextView) screen.getClass().getField(o[0] + "Text").get(screen)).getCurrentTextColor());
    }

    // A message other than Success shows in the category screen's no-data text and ends the load.
    // Without a network a refresh and the category screen show the no-internet layout and ask nothing;
    // with the server gone the first page's failure shows it too and the categories row hides.
    @Test
    public void otherMessagesNoNetworkAndNoServer() throws Exception {
        Intent wedding = new Intent().putExtra("cat_name", "Wedding").putExtra("cat_id", 5);
        CategoryWiseActivity empty = open(CategoryWiseActivity.class, wedding);
        until(() -> shows(empty.noDataText));
        assertEquals("No data found", empty.noDataText.getText().toString());
        assertFalse(shows(empty.swipeRefresh) || shows(empty.searchButton) || empty.loading);
        TemplateActivity t = templates();
        offline();
        server.requests.clear();
        pull(t.swipeRefresh);
        assertTrue(shows(t.noInternetLayout));
        assertFalse(shows(t.frameRecycler));
        CategoryWiseActivity c = open(CategoryWiseActivity.class, wedding);
        assertTrue(shows(c.noInternetLayout));
        assertEquals(0, listRequests().size());
        server.stop();
        TemplateActivity gone = open(TemplateActivity.class, null);
        until(() -> shows(gone.noInternetLayout));
        assertFalse(shows(gone.categoryRecycler));
    }
}
