package mycreation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordevex.magiceffect.musicvideomaker.Common.Activity.MainActivity;
import com.tordevex.magiceffect.musicvideomaker.Common.Activity.MyCreationActivity;
import com.tordevex.magiceffect.musicvideomaker.Common.Activity.ShareVideoActivity;
import com.tordevex.magiceffect.musicvideomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import app.ads.AdManager;
import cn.jzvd.JZVideoPlayer;
import mediastore.MediaStoreStandIn;
import support.HostTest;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest extends HostTest {

    // Writes a small real mp4 into DCIM/Zujo, modified at the given second
    File video(String name, long second) throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Zujo");
        dir.mkdirs();
        File f = new File(dir, name);
        Process p = new ProcessBuilder("/usr/bin/ffmpeg", "-nostdin", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "testsrc2=s=96x64:d=1:r=5", "-pix_fmt", "yuv420p", f.getPath()).inheritIO().start();
        assertEquals(0, p.waitFor());
        f.setLastModified(second * 1000);
        return f;
    }

    // Opens My Creation from the main screen as the user does
    MyCreationActivity openList() throws Exception {
        grantStorage();
        open(MainActivity.class, null);
        click(R.id.layoutMyCreation);
        until(() -> host.top() instanceof MyCreationActivity);
        settle();
        return (MyCreationActivity) host.top();
    }

    // The list's entries as the user sees them: a video's name, or "ad"
    List<String> names(MyCreationActivity m) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < m.recyclerView.getChildCount(); i++) {
            TextView name = m.recyclerView.getChildAt(i).findViewById(R.id.txtVideoName);
            names.add(name == null ? "ad" : name.getText().toString());
        }
        return names;
    }

    boolean marked(MyCreationActivity m, int index) {
        return m.recyclerView.getChildAt(index).findViewById(R.id.imgSelect).getVisibility() == View.VISIBLE;
    }

    // A finger on the list's entry: a tap, or held past the long-press time
    void touch(MyCreationActivity m, int index, boolean hold) throws Exception {
        View item = m.recyclerView.getChildAt(index);
        float x = item.getX() + item.getWidth() / 2f, y = item.getY() + item.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        m.recyclerView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (hold) {
            settle();
        }
        m.recyclerView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    @Test
    public void job() throws Exception {
        File a = video("a.mp4", 1000);
        File b = video("b.mp4", 3000);
        File c = video("c.mp4", 2000);
        MyCreationActivity m = openList();
        // Newest first, one ad slot at the end; each video shows a frame of itself
        assertEquals(List.of("b.mp4", "c.mp4", "a.mp4", "ad"), names(m));
        for (int i = 0; i < 3; i++) {
            ImageView thumbnail = m.recyclerView.getChildAt(i).findViewById(R.id.squreimageview);
            until(() -> thumbnail.getDrawable() != null);
            assertEquals(96, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());
        }

        // A tap opens the video on the share screen, playing; Back returns to the list
        touch(m, 1, false);
        until(() -> host.top() instanceof ShareVideoActivity);
        ShareVideoActivity share = (ShareVideoActivity) host.top();
        assertTrue(share.videoPath.endsWith("c.mp4"));
        assertEquals(JZVideoPlayer.CURRENT_STATE_PLAYING, share.videoPlayer.currentState);
        share.onBackPressed();
        assertTrue(share.isFinishing());
        ActivityController<? extends Activity> done = host.stack.remove(host.stack.size() - 1);
        host.stack.get(host.stack.size() - 1).restart().resume();
        done.pause().stop().destroy();
        settle();
        assertSame(m, host.top());

        // Long press selects (mark, Delete and Cancel show); a tap toggles; Cancel clears
        touch(m, 0, true);
        assertTrue(marked(m, 0));
        assertEquals(View.VISIBLE, m.deleteButton.getVisibility());
        assertEquals(View.VISIBLE, m.cancelButton.getVisibility());
        touch(m, 2, false);
        assertTrue(marked(m, 2));
        touch(m, 2, false);
        assertFalse(marked(m, 2));
        click(R.id.btncancel);
        assertFalse(marked(m, 0));
        assertEquals(View.GONE, m.deleteButton.getVisibility());

        // Select b and a, Delete: the media store's request; once confirmed the list reloads without them
        touch(m, 0, true);
        touch(m, 2, false);
        click(R.id.btndelete);
        assertEquals(1020, Shadows.shadowOf(m).getLastIntentSenderRequest().requestCode);
        assertTrue(b.exists());
        MediaStoreStandIn.answerDeleteRequest(m, true);
        settle();
        assertFalse(a.exists() || b.exists());
        assertEquals(List.of("c.mp4", "ad"), names(m));
        assertEquals(View.GONE, m.deleteButton.getVisibility());
        // The reloaded list selects as before, and a second delete request names the video now selected
        touch(m, 0, true);
        assertTrue(marked(m, 0));
        click(R.id.btndelete);
        MediaStoreStandIn.answerDeleteRequest(m, true);
        settle();
        assertFalse(c.exists());
        assertEquals(View.GONE, m.recyclerView.getVisibility());
    }

    // A file of the given size in DCIM/Zujo (no video: the list takes every entry of the folder)
    File file(String name, long size, long second) throws Exception {
        File f = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Zujo"), name);
        f.getParentFile().mkdirs();
        try (RandomAccessFile r = new RandomAccessFile(f, "rw")) {
            r.setLength(size);
        }
        f.setLastModified(second * 1000);
        return f;
    }

    List<String> kinds() {
        List<String> kinds = new ArrayList<>();
        for (MyCreationActivity.VideoItem item : MyCreationActivity.videoItems) {
            kinds.add(item.mediaType.equals("ad") ? "ad" : item.title);
        }
        return kinds;
    }

    @Test
    public void emptyFolderAdSlotsAndSizeText() throws Exception {
        // An empty folder: the no-data layout, reached without the interstitial step
        int adSteps = AdManager.currentAdType;
        MyCreationActivity m = openList();
        assertEquals(adSteps, AdManager.currentAdType);
        assertEquals(View.VISIBLE, m.noDataLayout.getVisibility());
        assertEquals(View.GONE, m.recyclerView.getVisibility());
        // Five videos: an ad before the fourth; seven: before the fourth and the seventh (newest first)
        for (int i = 1; i <= 7; i++) {
            file("v" + i + ".mp4", 10, 1000 + i);
            if (i == 5 || i == 7) {
                m.loadVideos();
            }
            if (i == 5) {
                assertEquals(List.of("v5.mp4", "v4.mp4", "v3.mp4", "ad", "v2.mp4", "v1.mp4"), kinds());
            }
        }
        assertEquals(List.of("v7.mp4", "v6.mp4", "v5.mp4", "ad", "v4.mp4", "v3.mp4", "v2.mp4", "ad", "v1.mp4"), kinds());
        assertEquals(View.GONE, m.noDataLayout.getVisibility());
        // The size text, in 1024-based units
        assertEquals("100.0Bytes", m.formatFileSize(file("s1", 100, 1)));
        assertEquals("1.5KB", m.formatFileSize(file("s2", 1536, 1)));
        assertEquals("4.77MB", m.formatFileSize(file("s3", 5_000_000, 1)));
        assertEquals("Unknown", m.formatFileSize(file("s1", 1, 1).getParentFile()));
    }

    @Test
    public void selectionAndDeleteBranches() throws Exception {
        File a = video("a.mp4", 1000);
        video("b.mp4", 2000);
        MyCreationActivity m = openList();
        // Delete with nothing selected only asks for a video
        click(R.id.btndelete);
        assertEquals("Please Select Video", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(m).getLastIntentSenderRequest());
        // Toggling the last selected video off ends the selection
        touch(m, 1, true);
        touch(m, 1, false);
        assertFalse(m.selectionActive);
        assertEquals(View.GONE, m.deleteButton.getVisibility());
        // Back clears a selection and stays on the list
        touch(m, 1, true);
        m.onBackPressed();
        settle();
        assertFalse(m.isFinishing() || marked(m, 1));
        // A refused delete request keeps the file and the selection
        touch(m, 1, true);
        click(R.id.btndelete);
        MediaStoreStandIn.answerDeleteRequest(m, false);
        settle();
        assertTrue(a.exists() && marked(m, 1));
        assertEquals(List.of("b.mp4", "a.mp4", "ad"), names(m));
        // A video the media store has not indexed yet (the stand-in lists no .mov): alone it asks
        // nothing; beside an indexed one, the request names that one
        click(R.id.btncancel);
        File c = video("c.mov", 3000);
        m.loadVideos();
        settle();
        touch(m, 0, true);
        Object refused = Shadows.shadowOf(m).getLastIntentSenderRequest();
        click(R.id.btndelete);
        assertSame(refused, Shadows.shadowOf(m).getLastIntentSenderRequest());
        touch(m, 1, true);
        click(R.id.btndelete);
        MediaStoreStandIn.answerDeleteRequest(m, true);
        settle();
        assertTrue(c.exists());
        assertEquals(List.of("c.mov", "a.mp4", "ad"), names(m));
    }

    // Before Android 11 the app asks itself and deletes the files. Robolectric 4.18.1 cannot fetch the
    // sdk 29 runtime here (Maven Central serves no .sha512 for it), so the device reports 29 for the delete.
    @Test
    public void deleteBeforeAndroid11() throws Exception {
        File a = video("a.mp4", 1000);
        video("b.mp4", 2000);
        MyCreationActivity m = openList();
        touch(m, 1, true);
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            click(R.id.btndelete);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(Shadows.shadowOf(dialog).getMessage().toString().startsWith("Your video will be deleted permanently."));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            settle();
            assertFalse(dialog.isShowing());
            assertTrue(a.exists() && marked(m, 1));
            click(R.id.btndelete);
            dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            settle();
            assertFalse(a.exists());
            assertEquals(List.of("b.mp4", "ad"), names(m));
            assertEquals(View.GONE, m.deleteButton.getVisibility());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
