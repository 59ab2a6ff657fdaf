/*
 * Tests the template preview screen under Robolectric against the host's server. Each test takes
 * the first template from the server's list, opens the preview with that template selected and
 * waits for it to play. It then drives Download, Share, Create, Cancel or Back and checks the
 * files on disk, the server's per-template request counts ("view", "download", "play"), toasts and
 * the intents the app starts. Download and Share write the served mp4 into DCIM/Zujo under the
 * preview's fileName. Create unzips the template's assets into the assets directory and opens the
 * gallery. The last test skips grantStorage to check the permission rule.
 */
package preview;

import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.tordevex.magiceffect.musicvideomaker.Common.Retrofit.Model.TrendingVideoListResponse;
import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.VideoPlayActivity;
import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Gallery.GalleryActivity;
import com.tordevex.magiceffect.musicvideomaker.MyApplication;
import com.tordevex.magiceffect.musicvideomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import utils.AppUtils;

/** The preview screen's jobs (play, Download, Share, Create, Cancel) and their rules. */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest extends PreviewBase {

    /**
     * Maps a URL to the bytes the server holds for it, using the text after the last slash as the
     * file name, so ".../x.mp4" reads the server file "x.mp4"; tests compare saved files against
     * this byte for byte.
     */
    public byte[] served(String url) throws Exception {
        return Files.readAllBytes(server.files.file(url.substring(url.lastIndexOf('/') + 1)).toPath());
    }

    @Test
    public void playsAndDownloadsOnce() throws Exception {
        grantStorage();
        TrendingVideoListResponse.Video video = template();
        VideoPlayActivity preview = preview(video);
        assertEquals(video.getTitle(), text(R.id.tv_title));
        assertSame(preview.player, preview.playerView.getPlayer());
        assertEquals(View.GONE, preview.playButton.getVisibility());
        // Waited for rather than asserted at once; a count of exactly one shows that opening the
        // preview reports one view.
        until(() -> server.countOf("view", video.getId()) == 1);
        // The full-player button toggles: the first click pauses and shows the play button, and
        // the second resumes, so the later isPlaying check shows that a download leaves playback
        // running.
        click(R.id.bt_full_player);
        assertFalse(preview.player.isPlaying());
        assertEquals(View.VISIBLE, preview.playButton.getVisibility());
        click(R.id.bt_full_player);
        // Download: the dialog with the title, then the mp4 in DCIM/Zujo, and the preview plays on
        preview.downloadButton.performClick();
        assertTrue(preview.downloadDialog.isShowing());
        assertEquals(video.getTitle(), ((TextView) preview.downloadDialog.findViewById(R.id.tv_effect_name)).getText().toString());
        // The dialog closing marks the end of the download, so the saved file is complete after
        // this.
        until(() -> !preview.downloadDialog.isShowing());
        File saved = new File(MyApplication.instance.dcimDir, preview.fileName + ".mp4");
        assertArrayEquals(served(video.getNewVideo()), Files.readAllBytes(saved.toPath()));
        assertTrue(preview.player.isPlaying());
        // The second time it says so and downloads nothing
        click(R.id.imgDownload);
        assertEquals("Video Already Downloaded", ShadowToast.getTextOfLatestToast());
        assertFalse(preview.downloadDialog.isShowing());
        // Two Download taps lead to a single counted download, since the second tap stops at the
        // "already downloaded" toast.
        assertEquals(1, server.countOf("download", video.getId()));
        assertEquals(2, server.countOf("play", video.getId()));
    }

    @Test
    public void shareDownloadsThenOpensTheChooser() throws Exception {
        grantStorage();
        VideoPlayActivity preview = preview(template());
        preview.shareButton.performClick();
        // asked() pumps the main looper until an intent leaves the app; Share downloads first, so
        // the chooser arrives only once the file exists.
        Intent chooser = asked();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a file-provider URI for the DCIM/Zujo copy; reading it through the content
        // resolver must return the served bytes.
        assertEquals("content://com.tordevex.magiceffect.musicvideomaker.fileprovider/external/DCIM/Zujo/" + preview.fileName + ".mp4", uri.toString());
        try (InputStream in = app().getContentResolver().openInputStream(uri)) {
            assertArrayEquals(served(preview.video.getNewVideo()), in.readAllBytes());
        }
        // Shared again: no second download
        preview.shareButton.performClick();
        // The second share reuses the saved file, so the download count stays at one.
        assertEquals(Intent.ACTION_CHOOSER, asked().getAction());
        assertEquals(1, server.countOf("download", preview.video.getId()));
    }

    @Test
    public void createUnzipsTheTemplateAndOpensTheGallery() throws Exception {
        grantStorage();
        VideoPlayActivity preview = preview(template());
        click(R.id.create_button);
        until(() -> host.top() instanceof GalleryActivity);
        // The unzipped folder is the assets directory path followed by fileName; its
        // system_log.json shows the unzip completed.
        File folder = new File(AppUtils.getInstance().getAssetsDirPath() + preview.fileName);
        assertTrue(new File(folder, "system_log.json").isFile());
        assertFalse(new File(MyApplication.instance.logDir, preview.fileName).exists());
        assertSame(preview.video, VideoPlayActivity.selectedVideo);
    }

    @Test
    public void cancelStopsTheDownloadAndDeletesTheFile() throws Exception {
        grantStorage();
        VideoPlayActivity preview = preview(template());
        File saved = new File(MyApplication.instance.dcimDir, preview.fileName + ".mp4");
        preview.downloadButton.performClick();
        // Cancel closes the dialog at once; the test then waits on isDownloading and settles
        // before checking that no partial file remains.
        preview.downloadDialog.findViewById(R.id.bt_cancel).performClick();
        assertFalse(preview.downloadDialog.isShowing());
        until(() -> preview.isDownloading);
        settle();
        assertFalse(saved.exists());
        // The next download works
        click(R.id.imgDownload);
        until(() -> !preview.downloadDialog.isShowing());
        // A download after a cancel still writes the complete served file.
        assertArrayEquals(served(preview.video.getNewVideo()), Files.readAllBytes(saved.toPath()));
        click(R.id.btnBack);
        assertTrue(preview.isFinishing());
        assertFalse(preview.player.isPlaying());
    }

    // The rules under the jobs: the zip's size check, a template already unzipped, the storage permission

    @Test
    public void createKeepsNoZipOfTheWrongSize() throws Exception {
        grantStorage();
        TrendingVideoListResponse.Video video = template();
        // Adding one to the expected assets size makes the downloaded zip fail the size check, so
        // no folder is kept and the screen stays on top.
        video.assetsSize++;
        VideoPlayActivity preview = preview(video);
        preview.createButton.performClick();
        until(() -> !preview.downloadDialog.isShowing());
        settle();
        assertSame(preview, host.top());
        assertFalse(new File(AppUtils.getInstance().getAssetsDirPath() + preview.fileName).exists());
        assertFalse(new File(MyApplication.instance.logDir, preview.fileName).exists());
        assertTrue(preview.isDownloading);
    }

    @Test
    public void anUnzippedTemplatePlaysLocallyAndOpensTheGalleryWithoutDownload() throws Exception {
        grantStorage();
        TrendingVideoListResponse.Video video = template();
        // Unzipping the template here, into the folder named after the last segment of the assets
        // URL, sets it up as already present on disk.
        String folder = AppUtils.getInstance().getAssetsDirPath() + video.getNewAssets().substring(video.getNewAssets().lastIndexOf('/') + 1);
        File zip = new File(app().getCacheDir(), "t.zip");
        try (InputStream in = new URL(video.getNewAssets()).openStream()) {
            Files.copy(in, zip.toPath());
        }
        AppUtils.getInstance().unzip(zip.getPath(), folder + File.separator);
        // Only requests made after this point are checked, and none under "/files/" means neither
        // the video nor the zip was fetched.
        int before = server.requests.size();
        VideoPlayActivity preview = preview(video);
        // With the folder present, the player reads output.mp4 from it instead of a remote URL.
        assertEquals(folder + "/output.mp4", ((ExtractorMediaSource) preview.mediaSource).uri.toString());
        click(R.id.create_button);
        until(() -> host.top() instanceof GalleryActivity);
        assertTrue(server.requests.subList(before, server.requests.size()).stream().noneMatch(r -> ((String) r[0]).startsWith("/files/")));
        // With no template selected the screen plays the path it was given
        VideoPlayActivity.selectedVideo = null;
        VideoPlayActivity bare = open(VideoPlayActivity.class, new Intent().putExtra("VideoPath", folder + "/output.mp4"));
        until(() -> bare.player != null && bare.player.isPlaying());
        assertEquals(folder + "/output.mp4", ((ExtractorMediaSource) bare.mediaSource).uri.toString());
    }

    @Test
    public void withoutStorageNothingIsDownloaded() throws Exception {
        // Without grantStorage, Download and Create only show the no-permission toast, open no
        // dialog, and no play is counted.
        VideoPlayActivity preview = preview(template());
        click(R.id.imgDownload);
        click(R.id.create_button);
        assertEquals(app().getString(R.string.no_permission_text), ShadowToast.getTextOfLatestToast());
        assertFalse(preview.downloadDialog.isShowing());
        assertEquals(0, server.countOf("play", preview.video.getId()));
    }
}
