// Stand-in for m.n_2, the obfuscated androidx.appcompat.widget.AppCompatImageView.
package m;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView under AppCompat's obfuscated name, so layouts can name it and code can cast to it. */
public class n_2 extends ImageView {

    public n_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
