// Stand-in for ExoPlayer's BasePlayer (com.google.android.exoplayer2.BasePlayer), with its ListenerHolder.
package com.google.android.exoplayer2;

public abstract class BasePlayer implements Player {

    /** One listener in the player's list; holders of the same listener are equal, so addIfAbsent adds it once. */
    public static class ListenerHolder {
        public final Player.EventListener listener;

        public ListenerHolder(Player.EventListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof ListenerHolder && ((ListenerHolder) other).listener == listener;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(listener);
        }
    }
}
