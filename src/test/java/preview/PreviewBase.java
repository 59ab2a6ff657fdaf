package preview;

import android.content.Intent;
import android.os.Looper;

import com.tordevex.magiceffect.musicvideomaker.Common.Retrofit.APICallClass;
import com.tordevex.magiceffect.musicvideomaker.Common.Retrofit.Model.TrendingVideoListResponse;
import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.VideoPlayActivity;

import org.robolectric.Shadows;

import java.time.Duration;

import app.ui.handlers.BaseActivity;
import support.HostTest;

/** The preview and share screens' tests: a template of the server's list, as the template screen gets it. */
public abstract class PreviewBase extends HostTest {

    public TrendingVideoListResponse.Video template() throws Exception {
        return APICallClass.getInstance().getService().getVideoList("9", "4", "0", "1", "").execute().body().getVideos().get(0);
    }

    /** The template screen's tap: the template selected, the preview opened with an empty path; it plays. */
    public VideoPlayActivity preview(TrendingVideoListResponse.Video video) throws Exception {
        BaseActivity.selectedVideo = video;
        VideoPlayActivity preview = open(VideoPlayActivity.class, new Intent().putExtra("VideoPath", ""));
        until(() -> preview.player != null && preview.player.isPlaying());
        return preview;
    }

    /** Runs the app as the host's step does (which would take it) until it asks the system for a screen outside it. */
    public Intent asked() throws Exception {
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; ) {
            Intent next = Shadows.shadowOf(app()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        throw new AssertionError("the app asked the system for nothing");
    }
}
