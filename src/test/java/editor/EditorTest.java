/*
 * Drives the video editor under Robolectric, from a real clip to what the editor records. clip
 * renders a video with ffmpeg, row finds the provider id a picker would return, pick grants
 * storage and taps the tile, and answer checks the picker request, delivers the URI and returns
 * the editor that comes to the top of the host. touch and drag send single-pointer events, so an
 * effect button can be held while the thumbnail strip scrolls. The tests then read the recorded
 * time ranges, the player's filter chain, the thumbnail slots, saving, and the path resolved from
 * each kind of picked URI.
 */
package editorjob;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordevex.magiceffect.musicvideomaker.Common.Activity.MainActivity;
import com.tordevex.magiceffect.musicvideomaker.Common.Activity.ShareVideoActivity;
import com.tordevex.magiceffect.musicvideomaker.R;
import com.tordevex.magiceffect.musicvideomaker.VideoEditor.VideoEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.listeners.VideoPickListener;

import media.MediaSource;
import mediastore.MediaStoreStandIn;
import server.MediaFiles;
import support.HostTest;
import video.EffectPlayerView;
import video.FilterEntry;
import video.TimeRange;

/** Job 12: the video editor, from the main screen's Video Editor tile. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest extends HostTest {

    /** A real clip of the given length, made by ffmpeg in the shared storage's Movies folder. */
    public File clip(String name, long ms) throws Exception {
        // The clip goes under Movies so that document ids such as "primary:Movies/clip.mp4" point
        // back at this file.
        File f = new File(Environment.getExternalStorageDirectory(), "Movies/" + name);
        // mkdirs creates Movies if it is absent; its result is ignored, so an existing folder is
        // fine.
        f.getParentFile().mkdirs();
        // The lavfi testsrc2 source draws a 160x120 pattern at 20 fps for d seconds, so 3000 ms
        // becomes d=3.0 and 1250 ms becomes d=1.25.
        MediaFiles.ffmpeg("-f", "lavfi", "-i", "testsrc2=s=160x120:r=20:d=" + ms / 1000.0, "-pix_fmt", "yuv420p", f.getPath());
        return f;
    }

    /** The content URI of a file's row in a provider over the shared storage, as a device's picker answers. */
    public Uri row(Uri table, File f) {
        // Asks only for the _id of the row whose _data equals the file's path; try-with-resources
        // closes the cursor even when the assertion below fails.
        try (Cursor c = app().getContentResolver().query(table, new String[]{"_id"}, "_data=?", new String[]{f.getPath()}, null)) {
            // No matching row fails here, so no URI is ever built with a missing id.
            assertTrue(c.moveToFirst());
            // The id becomes the last path segment, for example table/42; the URI test reads it
            // back with getLastPathSegment.
            return Uri.withAppendedPath(table, c.getString(0));
        }
    }

    /** Main screen, Video Editor tile (storage granted), the picker answers with the URI; the editor opens. */
    public VideoEditActivity pick(Uri picked) throws Exception {
        // Storage is granted before the tile is tapped, so the tap goes straight to the picker;
        // the first test covers asking for permission.
        grantStorage();
        MainActivity main = open(MainActivity.class, null);
        click(R.id.layoutVideoEditor);
        return answer(main, picked);
    }

    /** The device's video picker, asked for a result by the main screen, answers with the URI. */
    public VideoEditActivity answer(MainActivity main, Uri picked) throws Exception {
        // The next activity the main screen started for a result; if there is none, the checks
        // below fail.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(444, request.requestCode);
        // The checks apply to the intent carried in EXTRA_INTENT, not to the started intent
        // itself.
        Intent inner = request.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, inner.getAction());
        assertEquals("video/*", inner.getType());
        // RESULT_OK with the URI as the result data is what makes the main screen resolve a path
        // and start the editor.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // until retries the check, so queued work between the result and the editor's start can
        // run first.
        until(() -> host.top() instanceof VideoEditActivity);
        return (VideoEditActivity) host.top();
    }

    /**
     * Sends one event at (x, 5), with down time and event time both now; it is recycled after
     * dispatch, so no caller may keep it.
     */
    public static void touch(View v, int action, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, 5, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** The user drags the thumbnail strip left by the given number of thumbnails. */
    public static void drag(VideoEditActivity a, int thumbs) {
        // rvEffectList is the thumbnail strip; the effect buttons sit in llContainer.
        RecyclerView strip = a.findViewById(R.id.rvEffectList);
        // The finger starts at x = 300, so moving left lowers x while the strip's scrollX grows.
        float x = 300;
        touch(strip, MotionEvent.ACTION_DOWN, x);
        // The target offset is the current one plus thumbs widths; with a width of 100 and scrollX
        // 0, two thumbnails give to = 200.
        int to = strip.getScrollX() + thumbs * a.getThumbWidth();
        // bounded, so a strip that cannot scroll fails the test rather than hanging it
        for (int moves = 0; strip.getScrollX() < to && moves < 1000; moves++) {
            // Each move goes at most 10 pixels, and less when less remains, for example 5 when
            // scrollX is 195 and to is 200.
            x -= Math.min(to - strip.getScrollX(), 10);
            touch(strip, MotionEvent.ACTION_MOVE, x);
        }
        touch(strip, MotionEvent.ACTION_UP, x);
    }

    /**
     * Returns the child whose tv_beauty_text label equals name; the loop has no bound, so an
     * unknown name runs past the last child, where getChildAt gives null and the next call throws.
     */
    public static View effect(VideoEditActivity a, String name) {
        LinearLayout buttons = a.findViewById(R.id.llContainer);
        for (int i = 0; ; i++) {
            if (name.equals(((TextView) buttons.getChildAt(i).findViewById(R.id.tv_beauty_text)).getText().toString())) {
                return buttons.getChildAt(i);
            }
        }
    }

    @Test
    public void pickingAVideoOpensTheEditorWithEffectsAndThumbnails() throws Exception {
        File f = clip("clip.mp4", 3000);
        MainActivity main = open(MainActivity.class, null);
        click(R.id.layoutVideoEditor);
        // storage first; the user allows it
        assertEquals(110, shadowOf(main).getLastRequestedPermission().requestCode);
        grantStorage();
        // Both entries of PERMISSIONS come back as 0, PERMISSION_GRANTED, which resumes the action
        // tied to code 110.
        main.onRequestPermissionsResult(110, MainActivity.PERMISSIONS, new int[]{0, 0});
        // The picker answers with the clip's media store row rather than a file URI, so the
        // editor's path comes from resolving that row.
        VideoEditActivity a = answer(main, row(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, f));
        assertEquals(f.getPath(), a.getIntent().getStringExtra("video_path"));
        assertEquals(f.getPath(), ((EffectPlayerView) a.findViewById(R.id.glPlayerView)).dataSource);
        // One button per MediaSource value, which eachEffectButtonRecordsItsOwnType relies on.
        assertEquals(15, ((LinearLayout) a.findViewById(R.id.llContainer)).getChildCount());
        // one slot per 500 ms, each filled with its saved thumbnail
        assertEquals(6, ((RecyclerView) a.findViewById(R.id.rvEffectList)).getAdapter().getItemCount());
        // Only the slot count is fixed at once; the test then waits until every listed thumbnail
        // path exists as a file.
        until(() -> a.getThumbnails().stream().allMatch(p -> new File(p).isFile()));
    }

    @Test
    public void holdingAnEffectRecordsItsTimeRange() throws Exception {
        VideoEditActivity a = pick(Uri.fromFile(clip("clip.mp4", 3000)));
        // Blur is held over a drag of two thumbnails and Swirl over one more; at 500 ms a slot
        // this gives 0-1000, then 1000-1500.
        View blur = effect(a, "Blur");
        touch(blur, MotionEvent.ACTION_DOWN, 5);
        drag(a, 2);
        touch(blur, MotionEvent.ACTION_UP, 5);
        View swirl = effect(a, "Swirl");
        touch(swirl, MotionEvent.ACTION_DOWN, 5);
        drag(a, 1);
        touch(swirl, MotionEvent.ACTION_UP, 5);
        List<String> ranges = new ArrayList<>();
        for (TimeRange r : a.getFilterConfigList()) {
            // Each range reads "source start-end", in the order it was recorded.
            ranges.add(r.source + " " + r.start + "-" + r.end);
        }
        assertEquals("[BLUR 0-1000, SWIRL 1000-1500]", ranges.toString());
        // newest first in the player's chain, the default NoFilter last
        assertEquals("[[1000,1500]SwirlFilter;, [0,1000]BlurFilter;, [0,600000]NoFilter;]",
                ((EffectPlayerView) a.findViewById(R.id.glPlayerView)).filterList.filters.toString());
        click(R.id.ivBack);
        assertTrue(a.isFinishing());
    }

    @Test
    public void saveAsksForProThenWatchSavesAndShares() throws Exception {
        File f = clip("clip.mp4", 3000);
        VideoEditActivity a = pick(Uri.fromFile(f));
        click(R.id.ivSave);
        // getLatestDialog gives the most recently shown dialog, so it is read again after the
        // second Save.
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Video Editor Pro", ((TextView) d.findViewById(R.id.txtTitle)).getText().toString());
        d.findViewById(R.id.txtCancel).performClick();
        assertFalse(d.isShowing());
        assertSame(a, host.top());

        click(R.id.ivSave);
        d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.txtWatch).performClick();
        until(() -> host.top() instanceof ShareVideoActivity);
        // The share screen gets the path under "VideoPath", a different key from the editor's
        // "video_path".
        String saved = host.top().getIntent().getStringExtra("VideoPath");
        // Only the name's shape is checked: the fixed folder and prefix, then digit groups of 2,
        // 2, 4 and 6; the path itself is the failure message.
        assertTrue(saved, saved.matches(".*/DCIM/Zujo/Zujo_\\d{2}_\\d{2}_\\d{4}_\\d{6}\\.mp4"));
        // The saved file has the clip's byte length; no effect was held in this test.
        assertEquals(f.length(), new File(saved).length());
    }

    @Test
    public void eachEffectButtonRecordsItsOwnType() throws Exception {
        // Opens the editor straight from a path extra, without the main screen or the picker.
        VideoEditActivity a = open(VideoEditActivity.class, new Intent().putExtra("video_path", clip("clip.mp4", 1000).getPath()));
        LinearLayout buttons = a.findViewById(R.id.llContainer);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            // A bare down and up with no drag between, so the strip never leaves its start.
            touch(buttons.getChildAt(i), MotionEvent.ACTION_DOWN, 5);
            touch(buttons.getChildAt(i), MotionEvent.ACTION_UP, 5);
        }
        // "No Filter", "Swirl", ... "16 Mirror": the button order is the types' order
        MediaSource[] types = MediaSource.values();
        // Each tap records one entry, so the count equals the number of MediaSource values.
        assertEquals(types.length, a.getFilterConfigList().size());
        List<FilterEntry> chain = ((EffectPlayerView) a.findViewById(R.id.glPlayerView)).filterList.filters;
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], a.getFilterConfigList().get(i).source);
            // The chain holds the newest filter first, so the i-th recorded type sits at index
            // length - 1 - i; with 15 types, the first button's type is at 14.
            assertEquals(types[i], chain.get(types.length - 1 - i).filter.getType());
        }
    }

    @Test
    public void thumbnailSlotsFollowTheLength() throws Exception {
        // Each case is {length in ms, slots}: 1250 gives 3, 1000 gives 2 and 500 gives 1, so a
        // part of a 500 ms step still gets its own slot.
        long[][] cases = {{1250, 3}, {1000, 2}, {500, 1}};
        for (long[] c : cases) {
            // The length goes into the file name, so each case writes its own clip.
            File f = clip(c[0] + ".mp4", c[0]);
            VideoEditActivity a = open(VideoEditActivity.class, new Intent().putExtra("video_path", f.getPath()));
            // The duration read from the file must equal the requested length exactly.
            assertEquals(c[0], a.getVideoDuration());
            assertEquals(c[1], a.getThumbnails().size());
        }
        // a video the device cannot read has no length and no slots
        File bad = new File(app().getFilesDir(), "bad.mp4");
        // Three bytes that no decoder can read as a video.
        Files.write(bad.toPath(), new byte[]{1, 2, 3});
        VideoEditActivity a = open(VideoEditActivity.class, new Intent().putExtra("video_path", bad.getPath()));
        assertEquals(0, a.getThumbnails().size());
    }

    @Test
    public void pickedUrisBecomeTheVideoPath() throws Exception {
        File f = clip("clip.mp4", 1000);
        grantStorage();
        MainActivity main = open(MainActivity.class, null);
        // the device's document providers, and its downloads provider over the shared storage
        String ext = "com.android.externalstorage.documents", dl = "com.android.providers.downloads.documents",
                media = "com.android.providers.media.documents";
        // Lists a documents provider for each authority, so the device answers as if a provider
        // with that authority were installed.
        for (String authority : new String[]{ext, dl, media}) {
            ResolveInfo info = new ResolveInfo();
            info.providerInfo = new ProviderInfo();
            info.providerInfo.authority = authority;
            shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), info);
        }
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "downloads");
        Uri video = row(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, f);
        // Keeps only the id segment, from which the plain numeric downloads document id is built.
        String downloadId = row(Uri.parse("content://downloads/public_downloads"), f).getLastPathSegment();
        // Each case pairs a picked URI with the expected video_path, or null; the 1234-ABCD volume
        // maps to /storage/1234-ABCD/... from the id alone, with no file behind it.
        Object[][] cases = {
                {Uri.fromFile(f), f.getPath()},
                {DocumentsContract.buildDocumentUri(ext, "primary:Movies/clip.mp4"), f.getPath()},
                {DocumentsContract.buildDocumentUri(ext, "1234-ABCD:Movies/clip.mp4"), "/storage/1234-ABCD/Movies/clip.mp4"},
                {DocumentsContract.buildDocumentUri(dl, downloadId), f.getPath()},
                // the downloads ids of recent versions: the file itself, or its media store row
                {DocumentsContract.buildDocumentUri(dl, "raw:" + f.getPath()), f.getPath()},
                {DocumentsContract.buildDocumentUri(dl, "msf:" + video.getLastPathSegment()), f.getPath()},
                {DocumentsContract.buildDocumentUri(media, "video:" + video.getLastPathSegment()), f.getPath()},
                {video, f.getPath()},
                // no such row, or a scheme that names no file: no path
                {Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "999"), null},
                {Uri.parse("http://127.0.0.1/clip.mp4"), null}};
        for (Object[] c : cases) {
            // Runs the listener on the result intent directly, with no picker; each call is
            // expected to start one activity.
            new VideoPickListener(main, new Intent().setData((Uri) c[0])).onFinished();
            // The URI text is the failure message, and getNextStartedActivity consumes the intent,
            // so each case reads its own.
            assertEquals(c[0].toString(), c[1], shadowOf(app()).getNextStartedActivity().getStringExtra("video_path"));
        }
    }
}
