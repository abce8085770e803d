/*
 * An AppCompatCheckBox subclass that forwards its three-argument constructor and adds no
 * behaviour.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class CheckBoxView extends AppCompatCheckBox {
    public CheckBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
