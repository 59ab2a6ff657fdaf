// Stand-in for the default bodies of ExoPlayer's Player.EventListener as static methods (the desugared
// Player$EventListener$-CC, obfuscated as k4.r0_2).
package k4;

public class r0_2 {

    // onRepeatModeChanged: nothing by default
    public static void d(q0_2.b_2 listener, int repeatMode) {
    }

    // onIsPlayingChanged: nothing by default
    public static void a(q0_2.b_2 listener, boolean isPlaying) {
    }

    // onTimelineChanged(timeline, reason) goes on to the older form, with no manifest
    public static void j(q0_2.b_2 listener, y0_2 timeline, int reason) {
        listener.n(timeline, null, reason);
    }
}
