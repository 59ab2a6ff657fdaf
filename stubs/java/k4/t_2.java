// Stand-in for ExoPlayer's BasePlayer (com.google.android.exoplayer2.BasePlayer, obfuscated as k4.t_2), with its
// ListenerHolder as t_2.a.
package k4;

public abstract class t_2 implements q0_2 {

    /** One listener in the player's list; holders of the same listener are equal, so addIfAbsent adds it once. */
    public static class a {
        public final q0_2.b_2 listener;

        public a(q0_2.b_2 listener) {
            this.listener = listener;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof a && ((a) other).listener == listener;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(listener);
        }
    }
}
