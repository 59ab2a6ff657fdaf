// Stand-in for ExoPlayer's MediaSource (com.google.android.exoplayer2.source.MediaSource, obfuscated as f5.s_2).
package f5;

public interface s_2 {
}
