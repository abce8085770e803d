package unnamed;

import android.widget.EditText;

/**
 * Sets up an edit text when it is bound.
 */
public interface EditTextConfigurer {
    void configure(EditText text);
}
