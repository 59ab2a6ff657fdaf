package templates;

import static org.junit.Assert.*;

import com.tordevex.magiceffect.musicvideomaker.Common.Activity.MainActivity;
import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.CategoryWiseActivity;
import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.TemplateActivity;
import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.VideoPlayActivity;
import com.tordevex.magiceffect.musicvideomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import app.ui.handlers.BaseActivity;

/** Jobs 4 and 5: the templates screen from Magic Video; a category's screen from its row. Sorts: TemplateRulesTest. */
@RunWith(RobolectricTestRunner.class)
public class TemplatesTest extends TemplateScreens {

    @Test
    public void magicVideoShowsTheServersTemplates() throws Exception {
        grantStorage();
        open(MainActivity.class, null);
        click(R.id.layoutMagicVideo);
        until(() -> host.top() instanceof TemplateActivity);
        TemplateActivity t = (TemplateActivity) host.top();
        until(() -> t.videoAdapter.items.size() > 0 && t.categoryRecycler.getChildCount() > 0);
        // The categories row: "All" first, then the server's, their icons fetched from the server
        assertEquals(Arrays.asList("All", "Love", "Birthday"), shown(t.categoryRecycler, R.id.txtCategoryName).subList(0, 3));
        until(() -> server.lastForm("files/category_1.png") != null);
        // The newest ten, ad slots before the 5th and the 9th
        List<String> first = titles(t.videoAdapter.items);
        assertEquals(Arrays.asList("Mountain Escape", "Wanderlust", "Always Yours", "Happy Birthday", "ad"), first.subList(0, 5));
        assertEquals(Arrays.asList(12, "ad"), Arrays.asList(first.size(), first.get(9)));
        assertEquals("Mountain Escape", shown(t.frameRecycler, R.id.tv_theme_name).get(0));
        // Search shows the loaded titles that match in any case, and loads no page; none: the no-data text
        click(R.id.imgSearch);
        search(t.searchEdit, "BIRTH");
        assertEquals(Arrays.asList("Happy Birthday", "Birthday Wishes"), titles(t.videoAdapter.items));
        scrollToEnd(t.frameRecycler);
        search(t.searchEdit, "xyz");
        assertTrue(shows(t.noDataText) && !shows(t.frameRecycler));
        // Closing it brings the list back
        click(R.id.imgClose);
        assertEquals(first, titles(t.videoAdapter.items));
        assertTrue(shows(t.headerLayout) && shows(t.frameRecycler));
        // Sort "Hot" reloads by views
        click(R.id.imgSort);
        t.hotLayout.performClick();
        until(() -> !t.videoAdapter.items.isEmpty());
        assertEquals("Forever Us", titles(t.videoAdapter.items).get(0));
        // The end of the list loads the next page in that order
        scrollToEnd(t.frameRecycler);
        until(() -> t.videoAdapter.items.size() == 24);
        assertEquals(Arrays.asList("1,3,0", "1,2,0", "2,2,0"), listRequests());
        // Pull to refresh starts over at page 1
        t.frameRecycler.scrollTo(0, 0);
        pull(t.swipeRefresh);
        until(() -> listRequests().size() == 4 && t.videoAdapter.items.size() == 12);
        assertEquals("1,2,0", listRequests().get(3));
        // A template opens the preview screen with it
        t.frameRecycler.getChildAt(1).performClick();
        until(() -> host.top() instanceof VideoPlayActivity);
        assertEquals("Passport Stamps", BaseActivity.selectedVideo.getTitle());
    }

    @Test
    public void aCategoryShowsItsTemplates() throws Exception {
        templates().categoryRecycler.getChildAt(1).performClick();
        server.requests.clear();
        until(() -> host.top() instanceof CategoryWiseActivity && !((CategoryWiseActivity) host.top()).adapter.items.isEmpty());
        CategoryWiseActivity c = (CategoryWiseActivity) host.top();
        assertEquals("Love", text(R.id.catTxt));
        // Its ten most viewed with two ad slots
        List<String> first = titles(c.adapter.items);
        assertEquals(Arrays.asList("Forever Us", "Always Yours", "First Date", "Love Story", "ad"), first.subList(0, 5));
        assertEquals(12, first.size());
        // Search among them, then close it
        click(R.id.imgSearch);
        search(c.searchEdit, "O");
        assertEquals(Arrays.asList("Forever Us", "Always Yours", "Love Story", "Our Song", "Valentine Glow", "Moonlit Kiss",
                "Little Notes"), titles(c.adapter.items));
        click(R.id.imgClose);
        assertEquals(first, titles(c.adapter.items));
        // The end of the list loads the last three and a slot after them; then the count is reached
        scrollToEnd(c.recyclerView);
        until(() -> c.adapter.items.size() == 16);
        assertEquals(Arrays.asList("Heart Beats", "Rose Petals", "Sweet Moments", "ad"), titles(c.adapter.items).subList(12, 16));
        scrollToEnd(c.recyclerView);
        assertEquals(Arrays.asList("1,2,1", "2,2,1"), listRequests());
        // Pull to refresh: page 1 again
        c.recyclerView.scrollTo(0, 0);
        pull(c.swipeRefresh);
        until(() -> listRequests().size() == 3 && c.adapter.items.size() == 12);
        assertEquals("1,2,1", listRequests().get(2));
        click(R.id.imgBack);
        assertTrue(c.isFinishing());
    }
}
