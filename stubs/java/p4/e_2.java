// Stand-in for ExoPlayer's DefaultExtractorsFactory (com.google.android.exoplayer2.extractor
// .DefaultExtractorsFactory, obfuscated as p4.e_2).
package p4;

public class e_2 implements i_2 {
}
