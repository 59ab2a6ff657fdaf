// Stand-in for ExoPlayer's PlayerView (com.google.android.exoplayer2.ui.PlayerView): a view that holds a player and
// listens to it; like the stand-in player it draws nothing.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {
    // The player shown. Private, as in the library: Kotlin's playerView.player then goes through
    // getPlayer/setPlayer rather than to the field
    private Player player;
    // The view's own listener on its player. Nothing is drawn, so it has nothing to update
    public Player.EventListener componentListener = new Player.EventListener() {
    };

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Player getPlayer() {
        return player;
    }

    // The view's listener moves from the old player to the new one
    public void setPlayer(Player player) {
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.removeListener(componentListener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(componentListener);
        }
    }
}
