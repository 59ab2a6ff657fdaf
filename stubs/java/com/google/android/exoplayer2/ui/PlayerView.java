// Stand-in for ExoPlayer's PlayerView (com.google.android.exoplayer2.ui.PlayerView): a view that holds a player and
// listens to it; like the stand-in player it draws nothing.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {
    // The player shown (the library's obfuscated field name, used by the editor: its real name, player, would clash
    // in Kotlin with the player property, getPlayer/setPlayer, that the editor uses as well)
    public Player H;
    // The view's own listener on its player. Nothing is drawn, so it has nothing to update
    public Player.EventListener componentListener = new Player.EventListener() {
    };

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Player getPlayer() {
        return H;
    }

    // The view's listener moves from the old player to the new one
    public void setPlayer(Player player) {
        if (H == player) {
            return;
        }
        if (H != null) {
            H.removeListener(componentListener);
        }
        H = player;
        if (player != null) {
            player.addListener(componentListener);
        }
    }
}
