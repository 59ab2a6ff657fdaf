// Stand-in for Fresco's SimpleDraweeView (com.facebook.drawee.view.SimpleDraweeView): the app only uses it as an
// ImageView that the b3 image loader fills.
package com.facebook.drawee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SimpleDraweeView extends ImageView {

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
