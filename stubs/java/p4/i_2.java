// Stand-in for ExoPlayer's ExtractorsFactory (com.google.android.exoplayer2.extractor.ExtractorsFactory, obfuscated
// as p4.i_2).
package p4;

public interface i_2 {
}
