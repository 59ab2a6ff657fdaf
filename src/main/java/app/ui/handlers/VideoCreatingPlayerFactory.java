package app.ui.handlers;

import android.os.Handler;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.VideoCreatingActivity;

/**
 * Every method is empty and getTransferListener() always returns null, so this supplies nothing.
 */
public class VideoCreatingPlayerFactory implements BandwidthMeter {

    public VideoCreatingPlayerFactory(VideoCreatingActivity activity) {
        // activity not used
    }

    @Override
    public TransferListener getTransferListener() {
        return null;
    }

    @Override
    public void addEventListener(Handler handler, BandwidthMeter.EventListener listener) {
    }

    @Override
    public void removeEventListener(BandwidthMeter.EventListener listener) {
    }
}
