// Stand-in for ExoPlayer's PlayerView (com.google.android.exoplayer2.ui.PlayerView): a view that holds a player and
// listens to it; like the stand-in player it draws nothing.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import k4.q0_2;

public class PlayerView extends FrameLayout {
    // The player shown (the library's obfuscated field name, used by the editor)
    public q0_2 H;
    // The view's own listener on its player (componentListener). Nothing is drawn, so it has nothing to update
    public q0_2.b_2 I = new q0_2.b_2() {
    };

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public q0_2 getPlayer() {
        return H;
    }

    // The view's listener moves from the old player to the new one
    public void setPlayer(q0_2 player) {
        if (H == player) {
            return;
        }
        if (H != null) {
            H.removeListener(I);
        }
        H = player;
        if (player != null) {
            player.addListener(I);
        }
    }
}
