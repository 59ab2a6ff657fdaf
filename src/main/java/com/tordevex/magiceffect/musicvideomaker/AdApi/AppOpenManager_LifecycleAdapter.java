package com.tordevex.magiceffect.musicvideomaker.AdApi;

import u0.d_2;
import u0.e_2;
import u0.i_2;
import u0.n_2;

/**
 * Forwards only the start event to AppOpenManager.onStart; other events and onAny calls are
 * ignored. With a logger, onStart runs only if logger.a accepts "onStart".
 */
public class AppOpenManager_LifecycleAdapter implements d_2 {
    public final AppOpenManager mReceiver;

    public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
        this.mReceiver = appOpenManager;
    }

    @Override
    public void a(i_2 source, e_2.a event, boolean onAny, n_2 logger) {
        boolean hasLogger = logger != null;
        if (!onAny && event == e_2.a.ON_START && (!hasLogger || logger.a("onStart", 1))) {
            this.mReceiver.onStart();
        }
    }
}
