package preview;

import static org.junit.Assert.*;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ImageView;

import com.tordevex.magiceffect.musicvideomaker.Common.Activity.MainActivity;
import com.tordevex.magiceffect.musicvideomaker.Common.Activity.MoreAppActivity;
import com.tordevex.magiceffect.musicvideomaker.Common.Activity.ShareVideoActivity;
import com.tordevex.magiceffect.musicvideomaker.MyApplication;
import com.tordevex.magiceffect.musicvideomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import ads.AdRegistry;
import cn.jzvd.JZVideoPlayer;

/** The share screen's jobs (play, send to one app or through the chooser, home, more apps, ad tile) and its rules. */
@RunWith(RobolectricTestRunner.class)
public class ShareScreenTest extends PreviewBase {

    public static final String STORE = "https://play.google.com/store/apps/details?id=";

    /** The share screen over a finished video in DCIM/Zujo, as My Creation (autoPlay) or the creating screen opens it. */
    public ShareVideoActivity share(boolean autoPlay) throws Exception {
        File video = new File(MyApplication.instance.dcimDir, "made.mp4");
        Files.copy(server.files.file("template_01_preview.mp4").toPath(), video.toPath());
        return open(ShareVideoActivity.class, new Intent().putExtra("VideoPath", video.getPath()).putExtra("FlagBoolean", autoPlay));
    }

    /** Taps a view; what the app asked the system to start at once (null for nothing). */
    public Intent tap(int id) {
        host.top().findViewById(id).performClick();
        return Shadows.shadowOf(app()).getNextStartedActivity();
    }

    /** Checks the share of made.mp4 by content URI that the receiver may read. */
    public void assertSharesTheVideo(Intent send) {
        assertEquals("video/*", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("content://com.tordevex.magiceffect.musicvideomaker.fileprovider/external/DCIM/Zujo/made.mp4",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void playsAndSendsToTheInstalledApps() throws Exception {
        ShareVideoActivity share = share(true);
        assertEquals(JZVideoPlayer.CURRENT_STATE_PLAYING, share.videoPlayer.currentState);
        // WhatsApp and Instagram are on the device and take videos; as on a device, what nothing resolves throws
        ShadowPackageManager pm = Shadows.shadowOf(app().getPackageManager());
        for (String pkg : new String[]{"com.whatsapp", "com.instagram.android"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            pm.installPackage(info);
            IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataType("video/*");
            ComponentName activity = new ComponentName(pkg, pkg + ".Share");
            pm.addActivityIfNotPresent(activity);
            pm.addIntentFilterForActivity(activity, filter);
        }
        Shadows.shadowOf(app()).checkActivities(true);
        int[] buttons = {R.id.iv_whatsapp, R.id.iv_facebook, R.id.iv_instagram, R.id.iv_twitter};
        String[] apps = {"com.whatsapp", null, "com.instagram.android", null};
        for (int i = 0; i < buttons.length; i++) {
            ShadowToast.reset();
            Intent sent = tap(buttons[i]);
            if (apps[i] == null) {
                assertNull(sent);
                assertEquals("This App is not installed ", ShadowToast.getTextOfLatestToast());
            } else {
                assertEquals(apps[i], sent.getPackage());
                assertSharesTheVideo(sent);
                assertEquals(0, ShadowToast.shownToastCount());
            }
        }
        // Opened from My Creation, Back goes back there
        assertNull(tap(R.id.iv_back));
        assertTrue(share.isFinishing());
    }

    @Test
    public void moreAdTileMoreAppsAndHome() throws Exception {
        // From the start: the splash stores the server's MORE_APP list
        host.launch(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        until(() -> host.top() instanceof MainActivity);
        Object main = host.top();
        ShareVideoActivity share = share(false);
        Intent chooser = tap(R.id.iv_more);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertSharesTheVideo(chooser.getParcelableExtra(Intent.EXTRA_INTENT));
        // The tile shows an app's logo and opens a store page of the list
        until(() -> ((ImageView) share.findViewById(R.id.imgAd)).getDrawable() != null);
        String store = tap(R.id.adLayout).getDataString();
        assertTrue(store, AdRegistry.secondaryAdList.stream().anyMatch(app -> store.equals(STORE + app.packageName)));
        assertEquals(MoreAppActivity.class.getName(), tap(R.id.imgMoreApp).getComponent().getClassName());
        click(R.id.iv_home);
        assertTrue(share.isFinishing());
        assertTrue(host.top() instanceof MainActivity && host.top() != main);
    }

    @Test
    public void withoutAppsListOrAutoPlay() throws Exception {
        AdRegistry.secondaryAdList = new ArrayList<>();
        ShareVideoActivity share = share(false);
        assertEquals(JZVideoPlayer.CURRENT_STATE_NORMAL, share.videoPlayer.currentState);
        assertEquals(View.VISIBLE, share.videoPlayer.thumbImageView.getVisibility());
        assertNull(tap(R.id.imgMoreApp));
        assertEquals(STORE + share.getPackageName(), tap(R.id.adLayout).getDataString());
        // Back from the creating screen's share goes home
        assertEquals(MainActivity.class.getName(), tap(R.id.iv_back).getComponent().getClassName());
        assertTrue(share.isFinishing());
    }
}
