/*
 * Popup owner whose delegate is a PaddedListView built from the given context and focusable flag;
 * construction passes all four arguments to PopupOwner.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

public final class ThemedViewFactory extends PopupOwner {
    @Override
    public final rt0 createDelegate(Context context, boolean focusable) {
        return new PaddedListView(context, focusable);
    }

    public ThemedViewFactory(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
