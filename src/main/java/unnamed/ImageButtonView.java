/*
 * An AppCompat image button that exposes only the (Context, AttributeSet) constructor used when
 * inflating it from layout XML.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

public class ImageButtonView extends AppCompatImageButton {
    public ImageButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
