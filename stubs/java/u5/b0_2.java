// Stand-in for ExoPlayer's TransferListener (com.google.android.exoplayer2.upstream.TransferListener, obfuscated as
// u5.b0_2).
package u5;

public interface b0_2 {
}
