package creating;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.google.gson.Gson;
import com.tordevex.magiceffect.musicvideomaker.Common.Activity.ShareVideoActivity;
import com.tordevex.magiceffect.musicvideomaker.Common.Retrofit.Model.TrendingVideoListResponse;
import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.VideoCreatingActivity;
import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Crop.CropActivity;
import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Gallery.GalleryActivity;
import com.tordevex.magiceffect.musicvideomaker.MyApplication;
import com.tordevex.magiceffect.musicvideomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import app.ui.handlers.BaseActivity;
import gallery.ImageItem;
import support.HostTest;
import utils.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 7, 8 and 9 (the gallery, the crop screen, the video creating screen) and the rules they rest on. The
 * template is unzipped as the preview screen leaves it, the pictures are in the media store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreatingTest extends HostTest {

    public GalleryActivity gallery(String template) throws Exception {
        template(template);
        GalleryActivity g = open(GalleryActivity.class, null);
        until(() -> g.imageAdapter != null);
        return g;
    }

    @Test
    public void galleryFillsEverySlotThenOpensCreating() throws Exception {
        pictures("Old", Color.YELLOW);
        pictures("Trips", Color.RED, Color.GREEN, Color.BLUE);
        GalleryActivity g = gallery("Road Trip");
        // The newest folder shows, newest image first; each pick fills the current slot, then the next
        assertEquals("Trips(3)", text(R.id.txtFolderName) + text(R.id.txtTotalFolderImages));
        click(R.id.cardNext);
        assertEquals("Please Select 2 Images.", ShadowToast.getTextOfLatestToast());
        pick(g, 0);
        pick(g, 1);
        assertEquals("2", text(R.id.textCount));
        assertTrue(slotPixel(0, 270, 480) == Color.BLUE && slotPixel(1, 270, 480) == Color.GREEN);
        // The drawer lists both folders and switches
        click(R.id.imgDrawerMenu);
        g.folderRecycler.getChildAt(1).performClick();
        assertEquals("Old(1)", text(R.id.txtFolderName) + text(R.id.txtTotalFolderImages));
        assertEquals(1, g.imageAdapter.getItemCount());
        assertEquals(View.GONE, g.folderRecycler.getVisibility());
        click(R.id.cardNext);
        until(() -> host.top() instanceof VideoCreatingActivity);
    }

    @Test
    public void cropFullAndBack() throws Exception {
        pictures("Trips", Color.RED, Color.GREEN, Color.BLUE);
        GalleryActivity g = gallery("Road Trip");
        // Crop mode: the 9:16 middle of the picture, band included
        pick(g, 0);
        assertTrue(slotPixel(0, 270, 10) == Color.WHITE && slotPixel(0, 270, 480) == Color.BLUE);
        // Full: the picture over a blurred copy; letting go of the seek bar blurs more
        CropActivity full = crop(g, 1);
        click(R.id.btnFull);
        Bitmap before = ((BitmapDrawable) full.imageBg.getDrawable()).getBitmap();
        SeekBar bar = full.blurSeekBar;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() - 2, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, bar.getWidth() - 2, 10, 0));
        assertEquals(25, bar.getProgress());
        assertFalse(before.sameAs(((BitmapDrawable) full.imageBg.getDrawable()).getBitmap()));
        click(R.id.imgDone);
        until(full::isFinishing);
        back();
        assertEquals(Color.GREEN, slotPixel(1, 270, 480));
        // The picture keeps its 4:3 shape, 540x405 in the middle of the 9:16 slot: its white band runs from y 278
        // to 318, the blurred copy shows above it
        assertTrue(near(Color.WHITE, slotPixel(1, 270, 300)) && near(Color.GREEN, slotPixel(1, 270, 250)));
        // Back on the crop screen: no result, the slot keeps its image
        crop(g, 2);
        click(R.id.imgBack);
        back();
        assertEquals(Color.GREEN, slotPixel(1, 270, 480));
    }

    @Test
    public void createRendersTheTemplateWithTheUsersImages() throws Exception {
        pictures("Trips", Color.RED, Color.BLUE);
        GalleryActivity g = gallery("Road Trip");
        pick(g, 0);
        pick(g, 0);
        click(R.id.cardNext);
        until(() -> host.top() instanceof VideoCreatingActivity);
        VideoCreatingActivity v = (VideoCreatingActivity) host.top();
        until(() -> v.imageRecyclerView.getChildCount() == 2);
        assertEquals("Road Trip", text(R.id.ToolbarTitle));
        // A tap on slot 1 replaces its image through the gallery's edit mode
        v.imageRecyclerView.getChildAt(0).performClick();
        settle();
        GalleryActivity edit = (GalleryActivity) host.top();
        until(() -> edit.imageAdapter != null);
        pick(edit, 1);
        assertEquals(v, back());
        assertEquals(MyApplication.instance.templateItems.get(0).path, v.imagePaths.get(0));
        // Next, keep the watermark: ffmpeg renders, the progress goes up to 100 %, the share screen opens
        click(R.id.cv_next);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_export).performClick();
        List<Integer> seen = new ArrayList<>(List.of(0));
        until(() -> {
            int p = Integer.parseInt(v.progressText.getText().toString().replace(" %", ""));
            assertTrue(seen + " then " + p, p >= seen.get(seen.size() - 1));
            seen.add(p);
            return host.top() instanceof ShareVideoActivity;
        });
        assertEquals(100, (int) seen.get(seen.size() - 1));
        String out = host.top().getIntent().getStringExtra("VideoPath");
        String dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath();
        assertTrue(out, out.matches(dcim + "/Zujo/Zujo_\\d\\d_\\d\\d_\\d{4}_\\d{6}\\.mp4"));
        assertEquals("h264,540,960\naac\n4.0", run("ffprobe", "-v", "error", "-show_entries", "stream=codec_name,width,height:format=duration",
                "-of", "csv=p=0", out).replaceAll("(\\d\\.\\d)\\d*", "$1").replaceAll(",+\n", "\n"));
        // The user's images in slot order: the new red one, then blue
        assertTrue(near(Color.RED, frame(out, "1").getPixel(270, 480)) && near(Color.BLUE, frame(out, "3").getPixel(270, 480)));
    }

    /** The creating screen over the template, its slots holding these pictures of Pictures/Trips ("" = empty). */
    public VideoCreatingActivity creating(String title, String... slots) throws Exception {
        template(title);
        MyApplication.instance.templateItems.clear();
        for (String name : slots) {
            MyApplication.instance.templateItems.add(new ImageItem(name.isEmpty() ? "" : picture("Trips/" + name).getPath(), "", false));
        }
        VideoCreatingActivity v = open(VideoCreatingActivity.class, null);
        until(() -> v.imageRecyclerView.getChildCount() == slots.length);
        return v;
    }

    /** Exports through the dialog's button, back to the creating screen; the input files in ffmpeg's numbering. */
    public String export(int button) throws Exception {
        click(R.id.cv_next);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        until(() -> host.top() instanceof ShareVideoActivity);
        back();
        return Pattern.compile("Input #\\d+, .*from '.*/([^/]+)'").matcher(FFmpeg.lastCommandOutput).results().map(r -> r.group(1)).collect(Collectors.joining(" "));
    }

    @Test
    public void exportArgumentOrderWithAndWithoutWatermark() throws Exception {
        pictures("Trips", Color.RED, Color.BLUE);
        VideoCreatingActivity v = creating("Road Trip", "img0.png", "img1.png");
        // The reward step finds no ad: counted as done, the video has no watermark
        assertEquals("img0.png img1.png bg.mp4 music.m4a", export(R.id.bt_watch));
        Bitmap without = frame(v.outputPath, "3");
        assertEquals("img0.png img1.png bg.mp4 music.m4a watermark.png", export(R.id.bt_export));
        Bitmap with = frame(v.outputPath, "3");
        // The half-transparent watermark (a quarter of the width, 16 px from the corner) only over the second
        int mark = BitmapFactory.decodeStream(app().getAssets().open("watermark.png")).getPixel(48, 16);
        int bg = without.getPixel(457, 921), alpha = mark >>> 24, over = 0xff000000;
        for (int shift = 0; shift < 24; shift += 8) {
            over |= ((mark >> shift & 255) * alpha + (bg >> shift & 255) * (255 - alpha)) / 255 << shift;
        }
        assertTrue(near(over, with.getPixel(457, 921)) && !near(over, bg));
        assertTrue(near(Color.BLUE, with.getPixel(270, 480)) && near(Color.BLUE, without.getPixel(270, 480)));
        assertEquals("filter_complex alphamerge overlay zoom fade -filter_complex alphamerge setsar zoompan fade concat overlay -map",
                v.replaceFfmpegPlaceholders("{pythoncomplex} {pythonmerge} {pythono} {pythonz} {pythonf} {system} {systembeta} {sarlog}"
                        + " {alphaversion} {scancode} {syscon} {logdash} {dashcode}"));
    }

    @Test
    public void backAsksFirstAndAnEmptySlotAsksToPick() throws Exception {
        pictures("Trips", Color.RED);
        VideoCreatingActivity v = creating("Road Trip", "img0.png", "");
        // Back: the preview pauses and the question shows; Cancel stays
        assertTrue(v.player.playWhenReady);
        click(R.id.ib_icon_back);
        assertTrue(v.goBackDialog.isShowing() && !v.player.playWhenReady);
        v.goBackDialog.findViewById(R.id.bt_cancel).performClick();
        assertFalse(v.goBackDialog.isShowing() || v.isFinishing());
        // Next with slot 2 empty: the gallery opens in edit mode for it
        click(R.id.cv_next);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_yes).performClick();
        settle();
        GalleryActivity edit = (GalleryActivity) host.top();
        assertTrue(edit.isFromEdit && MyApplication.instance.selectedIndex == 1);
        edit.onBackPressed();
        assertEquals(v, back());
        // Yes stops the player and leaves
        v.onBackPressed();
        v.goBackDialog.findViewById(R.id.bt_yes).performClick();
        assertTrue(v.isFinishing());
        assertEquals(1, v.player.playbackState);
    }

    @Test
    public void backBeforeTheLoadNextAgainAndDestroy() throws Exception {
        pictures("Trips", Color.RED);
        // Back and Yes before the template has loaded: the question, then the screen leaves
        template("Road Trip");
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        host.launch(new Intent().setClass(app(), VideoCreatingActivity.class));
        VideoCreatingActivity early = (VideoCreatingActivity) host.top();
        click(R.id.ib_icon_back);
        early.onBackPressed();
        early.goBackDialog.findViewById(R.id.bt_yes).performClick();
        assertTrue(early.isFinishing());
        ShadowPausedAsyncTask.reset();
        // Slot 1 empty, slot 2 filled: each Next asks to pick, none opens the export
        VideoCreatingActivity v = creating("Road Trip", "", "img0.png");
        for (int i = 0; i < 2; i++) {
            click(R.id.cv_next);
            assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.bt_yes) != null);
            ShadowDialog.getLatestDialog().dismiss();
        }
        // Destroyed by the system: the player is released
        host.stack.remove(host.stack.size() - 1).pause().stop().destroy();
        assertTrue(v.player.player.listeners.isEmpty());
    }

    @Test
    public void slotsFillInOrderAndCropFollowsTheTemplatesRatio() throws Exception {
        pictures("Trips", Color.RED, Color.GREEN, Color.BLUE);
        GalleryActivity g = gallery("Love Story");
        pick(g, 0);
        // A tapped slot takes the next image; then the first empty slot does
        g.selectedRecycler.getChildAt(2).performClick();
        pick(g, 1);
        assertEquals(1, MyApplication.instance.selectedIndex);
        pick(g, 2);
        g.selectedRecycler.getChildAt(0).performClick();
        pick(g, 2);
        assertEquals("3", text(R.id.textCount));
        int[] expected = {Color.RED, Color.RED, Color.GREEN};
        for (int slot = 0; slot < 3; slot++) {
            assertEquals(expected[slot], slotPixel(slot, 270, 480));
        }
        // Landscape 720x406 crops 360:203 out of 800x600: the white band along the top is cut (9:16 keeps it)
        template("Night Out");
        CropActivity crop = open(CropActivity.class, new Intent().putExtra("mUrl", Uri.parse(picture("Trips/img0.png").getPath())));
        until(() -> crop.doneText.hasOnClickListeners());
        click(R.id.imgDone);
        until(crop::isFinishing);
        Bitmap b = BitmapFactory.decodeFile(Shadows.shadowOf(crop).getResultIntent().getStringExtra("cropUrl"));
        assertEquals("720x406", b.getWidth() + "x" + b.getHeight());
        assertEquals(Color.RED, b.getPixel(360, 2));
    }

    public int age;

    /** Selects the server's template of this title, its zip unzipped where the preview screen unzips it. */
    public void template(String title) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/videos").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("key=" + MyApplication.instance.defaultKey + "&search=" + URLEncoder.encode(title, "UTF-8")).getBytes());
        TrendingVideoListResponse.Video video = new Gson().fromJson(new InputStreamReader(c.getInputStream()), TrendingVideoListResponse.class).getVideos().get(0);
        File zip = File.createTempFile("template", ".zip");
        Files.copy(new URL(video.getNewAssets()).openStream(), zip.toPath(), StandardCopyOption.REPLACE_EXISTING);
        String name = video.getNewAssets().substring(video.getNewAssets().lastIndexOf('/') + 1);
        AppUtils.getInstance().unzip(zip.getPath(), AppUtils.getInstance().getAssetsDirPath() + name + File.separator);
        BaseActivity.selectedVideo = video;
    }

    public File picture(String path) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), path);
    }

    /** 800x600 pictures img0.png... in Pictures/<folder>: a colour under a white band along the top, each newer than the last. */
    public void pictures(String folder, int... colors) throws Exception {
        int[] band = new int[800 * 60];
        Arrays.fill(band, Color.WHITE);
        for (int i = 0; i < colors.length; i++) {
            Bitmap b = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
            b.eraseColor(colors[i]);
            b.setPixels(band, 0, 800, 0, 0, 800, 60);
            File f = picture(folder + "/img" + i + ".png");
            f.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            f.setLastModified(1_000_000_000L * ++age);
        }
    }

    /** Taps image i of the gallery; the crop screen comes up with it loaded. */
    public CropActivity crop(GalleryActivity g, int i) throws Exception {
        g.albumRecycler.getChildAt(i).performClick();
        settle();
        CropActivity crop = (CropActivity) host.top();
        until(() -> crop.nextLayout.getVisibility() == View.VISIBLE);
        return crop;
    }

    /** Picks image i for the gallery's current slot: crop mode, Done, back on the gallery. */
    public void pick(GalleryActivity g, int i) throws Exception {
        CropActivity crop = crop(g, i);
        click(R.id.imgDone);
        until(crop::isFinishing);
        back();
    }

    /** The top screen goes; the one below gets its result (as the system hands it on) and comes back. */
    public Activity back() throws Exception {
        ActivityController<? extends Activity> done = host.stack.remove(host.stack.size() - 1);
        done.pause();
        ActivityController<? extends Activity> below = host.stack.get(host.stack.size() - 1);
        ShadowActivity.IntentForResult request = Shadows.shadowOf(below.get()).getNextStartedActivityForResult();
        if (request != null) {
            ShadowActivity shadow = Shadows.shadowOf(done.get());
            Shadows.shadowOf(below.get()).receiveResult(request.intent, shadow.getResultCode(), shadow.getResultIntent());
        }
        below.restart().resume();
        done.stop().destroy();
        settle();
        return below.get();
    }

    /** The colour at (x, y) of a slot's image, which has the template's crop size. */
    public int slotPixel(int slot, int x, int y) {
        Bitmap b = BitmapFactory.decodeFile(MyApplication.instance.templateItems.get(slot).path);
        assertEquals(BaseActivity.selectedVideo.getCropWidth() + "x" + BaseActivity.selectedVideo.getCropHeight(), b.getWidth() + "x" + b.getHeight());
        return b.getPixel(x, y);
    }

    /** Runs a host tool (ffmpeg, ffprobe); it must succeed. Returns what it printed. */
    public static String run(String... command) throws Exception {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes()).trim();
        assertEquals(out, 0, p.waitFor());
        return out;
    }

    /** The video's frame at the second given. */
    public static Bitmap frame(String video, String second) throws Exception {
        File png = File.createTempFile("frame", ".png");
        run("ffmpeg", "-nostdin", "-loglevel", "error", "-y", "-ss", second, "-i", video, "-frames:v", "1", png.getPath());
        return BitmapFactory.decodeFile(png.getPath());
    }

    /** Colours equal but for the video's lossy coding. */
    public static boolean near(int expected, int actual) {
        for (int shift = 0; shift < 24; shift += 8) {
            if (Math.abs((expected >> shift & 255) - (actual >> shift & 255)) >= 48) {
                return false;
            }
        }
        return true;
    }
}
