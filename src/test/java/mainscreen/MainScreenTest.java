package mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tordevex.magiceffect.musicvideomaker.Common.Activity.ExitActivity;
import com.tordevex.magiceffect.musicvideomaker.Common.Activity.MainActivity;
import com.tordevex.magiceffect.musicvideomaker.Common.Activity.MoreAppActivity;
import com.tordevex.magiceffect.musicvideomaker.Common.Activity.MyCreationActivity;
import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.TemplateActivity;
import com.tordevex.magiceffect.musicvideomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import support.HostTest;

/**
 * The main screen's jobs, one test each, from the launcher start (the splash asks the stand-in
 * server for the settings, then the main screen comes up); then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends HostTest {

    @Test
    public void tilesUpdateDialogAndPromotedApp() throws Exception {
        settings(1, "1", true);
        MainActivity main = startApp();
        for (String tile : new String[]{"Magic Video", "Video Editor", "My Creation", "Share", "Rate Us", "More Apps"}) {
            assertNotNull(tile, find(main.getWindow().getDecorView(), tile));
        }
        // No native ad fills: the home icons show instead of the ad area
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutHomeIcon).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layoutAd).getVisibility());
        // This version is listed: the update dialog, whose button opens this app's store page
        Dialog update = dialog();
        assertEquals("Update Magic Video Maker", ((TextView) update.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(STORE + main.getPackageName(), tap(update.findViewById(R.id.txtUpdate)).getDataString());
        // The promoted tile: the first MORE_APP entry's name and logo (from the server), and its store page
        until(() -> main.findViewById(R.id.imgPlaceholder).getVisibility() == View.GONE);
        assertEquals("Photo Frames", text(R.id.txtAdName));
        assertTrue(server.requests.stream().anyMatch(r -> String.valueOf(r[0]).endsWith("more_app_1.png")));
        assertEquals(STORE + "com.example.photoframes", tap(R.id.layoutAds).getDataString());
    }

    @Test
    public void shareAndRateUs() throws Exception {
        MainActivity main = startApp();
        Intent share = tap(R.id.layoutShare).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE + main.getPackageName()));
        // The panel comes up with the stars saved last time
        userPrefs().edit().putInt("star", 2).commit();
        click(R.id.layoutRateUs);
        RatingBar bar = main.findViewById(R.id.ratingBar);
        assertEquals(2f, bar.getRating(), 0f);
        // Four stars restyle the buttons; Submit saves them, marks the app rated and opens the store page
        bar.setRating(4);
        assertEquals("Cancel", text(R.id.txtNotNow));
        assertEquals(Color.WHITE, ((TextView) main.findViewById(R.id.txtSubmit)).getCurrentTextColor());
        assertEquals(STORE + main.getPackageName(), tap(R.id.txtSubmit).getDataString());
        assertEquals(View.GONE, main.findViewById(R.id.llRate).getVisibility());
        assertEquals(4, userPrefs().getInt("star", 0));
        assertTrue(userPrefs().getBoolean("rate", false));
    }

    @Test
    public void moreAppsGrid() throws Exception {
        startApp();
        click(R.id.layoutMoreApp);
        until(() -> host.top() instanceof MoreAppActivity);
        MoreAppActivity more = (MoreAppActivity) host.top();
        GridView grid = more.findViewById(R.id.gridview);
        // Each app's name and its logo, loaded from the server
        String[] names = {"Photo Frames", "Music Player", "Slideshow Maker"};
        until(() -> grid.getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            View item = grid.getChildAt(i);
            until(() -> ((ImageView) item.findViewById(R.id.iv_icon)).getDrawable() != null);
            assertEquals(names[i], ((TextView) item.findViewById(R.id.tv_name)).getText().toString());
        }
        assertEquals(STORE + "com.example.musicplayer", tap(grid.getChildAt(1)).getDataString());
        // The back button finishes it, which uncovers the main screen below
        click(R.id.image_back);
        assertTrue(more.isFinishing());
        assertTrue(host.stack.get(host.stack.size() - 2).get() instanceof MainActivity);
    }

    @Test
    public void backOpensExitDialog() throws Exception {
        MainActivity main = startApp();
        back(main);
        Dialog exit = dialog();
        assertTrue(exit.isShowing());
        assertNotNull(exit.findViewById(R.id.banner_container));
        // Rate opens the store page and is remembered: the next dialog hides it; Cancel closes it
        assertEquals(STORE + main.getPackageName(), tap(exit.findViewById(R.id.txtRateUs)).getDataString());
        assertFalse(exit.isShowing());
        back(main);
        assertEquals(View.GONE, dialog().findViewById(R.id.txtRateUs).getVisibility());
        tap(dialog().findViewById(R.id.txtCancel));
        assertFalse(dialog().isShowing());
        // Exit: the interstitial step, then the exit screen, which closes the app's task (finishAffinity)
        back(main);
        dialog().findViewById(R.id.txtExit).performClick();
        until(() -> host.top() instanceof ExitActivity);
        assertEquals("Thank you for using Magic Video Maker", text(R.id.txtThanks));
        until(host.top()::isFinishing);
    }

    @Test
    public void storageTilesAskForPermissionsFirst() throws Exception {
        MainActivity main = startApp();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", tap(R.id.layoutMagicVideo).getAction());
        var request = shadowOf(main).getLastRequestedPermission();
        assertEquals(120, request.requestCode);
        assertEquals(2, request.requestedPermissions.length);
        // Denied: the snackbar, whose Open goes to the app's settings page
        main.onRequestPermissionsResult(120, request.requestedPermissions, new int[]{-1, -1});
        View root = main.getWindow().getDecorView();
        assertNotNull(find(root, "Please Give Storage Permission."));
        Intent settings = tap(find(root, "Open"));
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
        assertTrue(main.isFinishing());
    }

    // The rules

    @Test
    public void ratingThresholdsNotNowAndBack() throws Exception {
        MainActivity main = startApp();
        RatingBar bar = main.findViewById(R.id.ratingBar);
        View panel = main.findViewById(R.id.llRate);
        click(R.id.layoutRateUs);
        // No stars: Submit does nothing
        assertNull(tap(R.id.txtSubmit));
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Two stars: saved and marked rated, a toast instead of the store page
        bar.setRating(2);
        assertNull(tap(R.id.txtSubmit));
        assertEquals("Your Review submitted successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals(2, userPrefs().getInt("star", 0));
        assertTrue(userPrefs().getBoolean("rate", false));
        // Three stars is the first count that opens the store page
        click(R.id.layoutRateUs);
        bar.setRating(3);
        assertEquals(STORE + main.getPackageName(), tap(R.id.txtSubmit).getDataString());
        // Not Now clears the stars (the label turns back) and hides the panel
        click(R.id.layoutRateUs);
        tap(R.id.txtNotNow);
        assertEquals(0f, bar.getRating(), 0f);
        assertEquals("Not Now", text(R.id.txtNotNow));
        assertEquals(View.GONE, panel.getVisibility());
        // Back with the panel up closes only the panel
        click(R.id.layoutRateUs);
        int before = ShadowDialog.getShownDialogs().size();
        back(main);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(before, ShadowDialog.getShownDialogs().size());
        // Rated through the panel: the exit dialog hides its Rate button
        back(main);
        assertEquals(before + 1, ShadowDialog.getShownDialogs().size());
        assertEquals(View.GONE, dialog().findViewById(R.id.txtRateUs).getVisibility());
    }

    @Test
    public void updateDialogNeedsFlagAndThisVersionListed() throws Exception {
        // {flag, version list, dialog shown}: this build is version 1
        String[][] cases = {{"1", "2", "no"}, {"0", "1", "no"}, {"1", "0,1,5", "yes"}};
        for (String[] c : cases) {
            settings(Integer.parseInt(c[0]), c[1], true);
            // Stored and read as the splash does with the server's answer
            app().getSharedPreferences(app().getPackageName(), 0).edit().putString("response", server.adConfig.toString()).commit();
            app.ads.AdManager.instance = null;
            app.ads.AdManager.getInstance(app());
            int before = ShadowDialog.getShownDialogs().size();
            open(MainActivity.class, null);
            assertEquals(c[0] + "/" + c[1], c[2].equals("yes"), ShadowDialog.getShownDialogs().size() > before);
        }
    }

    @Test
    public void withoutMoreAppsTilesOpenStorePages() throws Exception {
        settings(0, "", false);
        MainActivity main = startApp();
        assertEquals(STORE + main.getPackageName(), tap(R.id.layoutAds).getDataString());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio+Apps", tap(R.id.layoutMoreApp).getDataString());
    }

    @Test
    public void permissionCodesResumeTheirAction() throws Exception {
        MainActivity main = startApp();
        String[] both = MainActivity.PERMISSIONS;
        // An interrupted request (no results) counts as denied
        main.onRequestPermissionsResult(100, both, new int[0]);
        assertNotNull(find(main.getWindow().getDecorView(), "Please Give Storage Permission."));
        grantStorage();
        main.onRequestPermissionsResult(110, both, new int[]{0, 0});
        Intent pick = shadowOf(app()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("video/*", pick.getType());
        main.onRequestPermissionsResult(120, both, new int[]{0, 0});
        assertEquals(TemplateActivity.class.getName(), started());
        main.onRequestPermissionsResult(100, both, new int[]{0, 0});
        assertEquals(MyCreationActivity.class.getName(), started());
    }

    @Test
    public void magicVideoOfflineShowsNoInternetDialog() throws Exception {
        startApp();
        grantStorage();
        ConnectivityManager network = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        click(R.id.layoutMagicVideo);
        Dialog offline = dialog();
        assertTrue(offline.isShowing());
        // Retry while still offline keeps the dialog up; once online it goes on to the templates
        assertNull(tap(offline.findViewById(R.id.txtRetry)));
        assertTrue(offline.isShowing());
        shadowOf(network).setActiveNetworkInfo(online);
        offline.findViewById(R.id.txtRetry).performClick();
        assertEquals(TemplateActivity.class.getName(), started());
        assertFalse(offline.isShowing());
        // Settings opens the system settings
        shadowOf(network).setActiveNetworkInfo(null);
        click(R.id.layoutMagicVideo);
        assertEquals("android.settings.SETTINGS", tap(dialog().findViewById(R.id.txtSettings)).getAction());
        assertFalse(dialog().isShowing());
    }

    // Helpers

    public static final String STORE = "https://play.google.com/store/apps/details?id=";

    public MainActivity startApp() throws Exception {
        host.launch(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        until(() -> host.top() instanceof MainActivity);
        settle();
        return (MainActivity) host.top();
    }

    /** The server's settings: update flag, version list, and MORE_APP entries or none. */
    public void settings(int updateFlag, String versions, boolean moreApps) {
        JsonObject app = server.adConfig.getAsJsonObject("APP_SETTINGS");
        app.addProperty("app_updateAppDialogStatus", updateFlag);
        app.addProperty("app_versionCode", versions);
        if (!moreApps) {
            server.adConfig.add("MORE_APP", new JsonArray());
        }
    }

    /** Taps a view; returns what the app asked the system to start (or null). */
    public Intent tap(View view) {
        view.performClick();
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The class of the app's screen that was started last. */
    public String started() {
        return shadowOf(app()).getNextStartedActivity().getComponent().getClassName();
    }

    public Intent tap(int id) {
        return tap(host.top().findViewById(id));
    }

    public static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    public Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The user's choices (stars, rated). */
    public SharedPreferences userPrefs() {
        return app().getSharedPreferences("USER_PREF", 0);
    }

    /** The shown TextView with this text under view, or null. */
    public static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        TextView found = null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }
}
