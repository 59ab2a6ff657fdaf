// Stand-in for Glide's RequestOptions (com.bumptech.glide.request.RequestOptions, obfuscated as x3.e_2).
package x3;

public class e_2 extends a<e_2> {
}
