/*
 * Drives the splash screen against the local server's ad-config answer and checks what follows it:
 * the stored answer and parsed settings, the query sent, the per-launch value, the split of the
 * promoted-app list, the offline retry dialog, the redirect dialog and the app-open ad step. Each
 * test starts the splash through the host from HostTest and pumps it with until or settle, then
 * reads the server's recorded requests and the shared preferences the app writes. The last test
 * finds the app-open manager among the process lifecycle observers and stops and restarts the main
 * activity to check the foreground flag.
 */
package splashjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.widget.TextView;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tordevex.magiceffect.musicvideomaker.AdApi.AppOpenManager;
import com.tordevex.magiceffect.musicvideomaker.Common.Activity.MainActivity;
import com.tordevex.magiceffect.musicvideomaker.Common.Activity.SplashActivity;
import com.tordevex.magiceffect.musicvideomaker.MyApplication;
import com.tordevex.magiceffect.musicvideomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ads.AdRegistry;
import app.listeners.SplashAdCallback;
import server.StandInServer;
import support.HostTest;

/** Job 1 (splash to main screen with the ad-config answer) and job 13 (foreground flag, app-open ad). */
@RunWith(RobolectricTestRunner.class)
public class SplashJobTest extends HostTest {

    /**
     * Returns the top activity right after launch with no step in between; the cast fails unless
     * the splash is on top at that moment.
     */
    SplashActivity launchSplash() throws Exception {
        host.launch(new Intent(app(), SplashActivity.class));
        return (SplashActivity) host.top();
    }

    boolean onMain() {
        return host.top() instanceof MainActivity;
    }

    /**
     * Reads the recorded requests under the list's own lock while streaming them; each record's
     * first element is the path, matched by prefix.
     */
    int configRequests() {
        synchronized (server.requests) {
            return (int) server.requests.stream().filter(r -> ((String) r[0]).startsWith("/adconfig")).count();
        }
    }

    /**
     * Private-mode preferences by file name: the app's settings live in the file named after the
     * package, the ad flags in "ad_pref".
     */
    SharedPreferences prefs(String name) {
        return app().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void startReachesMainScreenWithStoredSettings() throws Exception {
        launchSplash();
        assertEquals("V 1.0", text(R.id.txtVersion));
        // The stored "response" key marks the answer; the time taken right after is the start of
        // the gap measured below.
        until(() -> prefs(app().getPackageName()).contains("response"));
        long answered = SystemClock.uptimeMillis();
        until(this::onMain);
        // The app-open step fails (no fill) and the main screen follows 3 s later
        assertTrue(SystemClock.uptimeMillis() - answered >= 2900);
        String query = server.lastQuery("adconfig");
        // Only the start and end of the query are fixed; the field between the package name and
        // the launch value is left unchecked.
        assertTrue(query, query.startsWith("PHSUGSG6783019KG=" + app().getPackageName() + "&AFHJNTGDGD563200K="));
        assertTrue(query, query.endsWith("&DTNHGNH7843DFGHBSA=13421&DBMNBXRY4500991G=YOUR_APP_TOKEN"));
        // The ad settings parsed the stored answer
        SharedPreferences settings = prefs(app().getPackageName());
        assertEquals("stub-appopen", settings.getString("app_openAd", ""));
        assertEquals("Admob,Facebookaudiencenetwork", settings.getString("app_adPlatformSequence", ""));
        assertFalse(prefs("ad_pref").getBoolean("need_internet", true));
        // The ad manager's interstitial field must be set once the stored settings are parsed.
        assertNotNull(app.ads.AdManager.instance.admobInterstitial);
        // The promoted-app tile shows the first MORE_APP entry
        assertEquals("Photo Frames", text(R.id.txtAdName));
    }

    @Test
    public void appOpenAdThatFailsToShowGoesOnToMain() throws Exception {
        SplashActivity splash = launchSplash();
        // Feeds a hand-made ad straight to the splash callback with no load; only the two-argument
        // show reports a failure, so the test passes only if the callback uses that overload and
        // goes on to the main screen when it fails.
        new SplashAdCallback(splash).onAdLoaded(new AppOpenAd() {
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            }

            public void show(Activity activity) {
            }

            public void show(Activity activity, FullScreenContentCallback callback) {
                callback.onAdFailedToShowFullScreenContent(new AdError(0, "not shown"));
            }
        });
        // Read at once with no step, so the main screen must be started inside the failure
        // callback itself.
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launchCountsFirstLaunchNewDayAndSameDay() throws Exception {
        launchSplash();
        until(this::onMain);
        // The first launch sends 13421; the trailing "&" keeps a longer number with the same
        // digits at its start from matching.
        assertTrue(server.lastQuery("adconfig").contains("DTNHGNH7843DFGHBSA=13421&"));
        launchSplash();
        until(() -> configRequests() == 2);
        // A second launch on the same day sends 87332; the wait is on the request count, because
        // the main screen from the first run already satisfies onMain.
        assertTrue(server.lastQuery("adconfig").contains("DTNHGNH7843DFGHBSA=87332&"));
        until(this::onMain);
        // The last launch was on an earlier day
        prefs(app().getPackageName()).edit().putString("date", "01-Jan-2020").commit();
        launchSplash();
        until(() -> configRequests() == 3);
        assertTrue(server.lastQuery("adconfig").contains("DTNHGNH7843DFGHBSA=26894&"));
        // The new-day launch replaces the stored date with a current one.
        assertFalse(prefs(app().getPackageName()).getString("date", "").equals("01-Jan-2020"));
    }

    @Test
    public void moreAppsSplitIntoSecondaryAndTertiary() throws Exception {
        // Edits the server's live config object, so the next answer carries the added apps; each
        // copy keeps the first entry's other fields.
        JsonArray apps = server.adConfig.getAsJsonArray("MORE_APP");
        launchSplash();
        until(this::onMain);
        // Six or fewer: the secondary list is the primary one, nothing in the tertiary
        assertEquals(3, AdRegistry.primaryAdList.size());
        assertSame(AdRegistry.primaryAdList, AdRegistry.secondaryAdList);
        assertTrue(AdRegistry.tertiaryAdList.isEmpty());
        // Adds ids 4 to 8, making eight entries in all.
        for (int i = 4; i <= 8; i++) {
            JsonObject more = apps.get(0).getAsJsonObject().deepCopy();
            more.addProperty("app_id", String.valueOf(i));
            more.addProperty("app_name", "App " + i);
            apps.add(more);
        }
        launchSplash();
        until(() -> configRequests() == 2);
        until(this::onMain);
        // Eight entries: the first six form the secondary list, ending at App 6, and the other
        // two, starting with App 7, form the tertiary one.
        assertEquals(8, AdRegistry.primaryAdList.size());
        assertEquals(6, AdRegistry.secondaryAdList.size());
        assertEquals("App 6", AdRegistry.secondaryAdList.get(5).appName);
        assertEquals(2, AdRegistry.tertiaryAdList.size());
        assertEquals("App 7", AdRegistry.tertiaryAdList.get(0).appName);
    }

    @Test
    public void serverDownGoesOnOrShowsRetryWhenInternetIsNeeded() throws Exception {
        server.stop();
        // Internet not required: the app goes on to the main screen without settings
        launchSplash();
        until(this::onMain);
        // Internet required (stored by an earlier answer) and the device offline
        prefs("ad_pref").edit().putBoolean("need_internet", true).commit();
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // The current network info is kept for the restore below; null marks the device offline.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = launchSplash();
        // Wait for the failed request without moving the clock
        long deadline = System.currentTimeMillis() + 30_000;
        while (!splash.isRetry && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView button = dialog.findViewById(R.id.retry_buttton);
        // Offline, the retry button reads "Open Settings"; its click opens the system settings for
        // a result and relabels it "Retry".
        until(() -> dialog.isShowing() && button.getText().toString().equals("Open Settings"));
        button.performClick();
        assertEquals(Settings.ACTION_SETTINGS, Shadows.shadowOf(splash).getNextStartedActivityForResult().intent.getAction());
        assertEquals("Retry", button.getText().toString());
        // After settling the splash is still on top: leaving for the settings does not move the
        // app on.
        settle();
        assertTrue(host.top() instanceof SplashActivity);
        // Back online, with the server up: Retry asks again and the app goes on
        Shadows.shadowOf(cm).setActiveNetworkInfo(online);
        // The old server is stopped, so a new one is started on a free port and the config URL
        // property repointed to it; its request record starts empty.
        server = StandInServer.start(0);
        System.setProperty("ads.config.url", server.adConfigUrl());
        button.performClick();
        until(this::onMain);
        // Exactly one request on the new server: Retry asked once.
        assertEquals(1, configRequests());
    }

    @Test
    public void redirectAnswerOffersTheNewApp() throws Exception {
        JsonObject settings = server.adConfig.getAsJsonObject("APP_SETTINGS");
        // The redirect status with a new package name makes the splash show an install dialog
        // instead of going on.
        settings.addProperty("app_redirectOtherAppStatus", 1);
        settings.addProperty("app_newPackageName", "com.example.newapp");
        SplashActivity splash = launchSplash();
        // The latest dialog must be showing and hold txtUpdate, so an earlier dialog without that
        // view does not end the wait.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.txtUpdate) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Install Now", ((TextView) dialog.findViewById(R.id.txtUpdate)).getText().toString());
        settle();
        // Settling leaves the splash on top: the dialog holds the start.
        assertSame(splash, host.top());
        dialog.findViewById(R.id.txtUpdate).performClick();
        Intent store = Shadows.shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.newapp", store.getDataString());
        // Install opens the store page for the new package and finishes the splash.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void foregroundFlagAndAppOpenAdOnReturn() throws Exception {
        launchSplash();
        until(this::onMain);
        AppOpenManager manager = null;
        // Picks the manager out of the process lifecycle's observer map; if several matched, the
        // last one found would be used.
        for (Object observer : ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).observers.keySet()) {
            if (observer instanceof AppOpenManager) manager = (AppOpenManager) observer;
        }
        // The main activity's controller is the last on the host stack.
        ActivityController<?> main = host.stack.get(host.stack.size() - 1);
        // Two rounds show that after a no-fill the next return sends a new request instead of
        // reusing the failed one.
        for (int round = 0; round < 2; round++) {
            Object asked = manager.loadCallback;
            // Pausing and stopping the main activity clears the foreground flag; restarting it
            // sets the flag again and starts a new load.
            main.pause().stop();
            assertFalse(MyApplication.isAppInForeground);
            main.restart().resume();
            assertTrue(MyApplication.isAppInForeground);
            // A new app-open request; no fill, so nothing shows and the next return asks again
            assertNotSame(asked, manager.loadCallback);
            settle();
            assertNull(manager.appOpenAd);
            // The ad unit id stays the one from the stored settings across returns.
            assertEquals("stub-appopen", AppOpenManager.adUnitId);
        }
    }
}
