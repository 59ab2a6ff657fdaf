// Stand-in for Glide's Target (com.bumptech.glide.request.target.Target, obfuscated as y3.h_2): here always the
// ImageView a load goes into. It is an imagetarget.ImageTarget for the readable listener.
package y3;

import android.widget.ImageView;

import imagetarget.ImageTarget;

public class h_2 implements ImageTarget {
    public final ImageView view;

    public h_2(ImageView view) {
        this.view = view;
    }
}
