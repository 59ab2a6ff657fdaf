package com.tordevex.magiceffect.musicvideomaker;

import u0.d_2;
import u0.e_2;
import u0.i_2;
import u0.n_2;

/**
 * Routes only start and stop events to MyApplication's foreground-flag callbacks.
 */
public class MyApplication_LifecycleAdapter implements d_2 {
    public final MyApplication mReceiver;

    public MyApplication_LifecycleAdapter(MyApplication mApplication) {
        this.mReceiver = mApplication;
    }

    @Override
    public void a(i_2 source, e_2.a event, boolean onAny, n_2 logger) {
        // Calls with onAny set are ignored. With a null logger the callback always runs; otherwise
        // it runs only when logger.a accepts its method name.
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == e_2.a.ON_START) {
                if (!hasLogger || logger.a("onMoveToForeground", 1)) {
                    this.mReceiver.onMoveToForeground();
                }
            } else if (event == e_2.a.ON_STOP && (!hasLogger || logger.a("onMoveToBackground", 1))) {
                this.mReceiver.onMoveToBackground();
            }
        }
    }
}
