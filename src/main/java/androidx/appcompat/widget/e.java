package androidx.appcompat.widget;

import android.content.Context;

/**
 * AppCompat's search view under the name the app's build gave it. It opens its own handling of a
 * change of the query text to the text watcher that the app's screens share (TypedTextWatcher's
 * kind 4).
 */
public class e extends SearchView {
    public e(Context context) {
        super(context);
    }

    @Override
    public void onTextChanged(CharSequence newText) {
        super.onTextChanged(newText);
    }
}
