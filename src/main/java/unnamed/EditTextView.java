/*
 * An AppCompatEditText with only the two-argument constructor that layout inflation calls.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EditTextView extends AppCompatEditText {
    public EditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
