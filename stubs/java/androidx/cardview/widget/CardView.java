// Stand-in for androidx.cardview.widget.CardView.
package androidx.cardview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame around the card's content. It draws no card shape of its own: a layout gives it its
 * look with android:background.
 */
public class CardView extends FrameLayout {

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
