package unnamed;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorCompat;

import java.util.WeakHashMap;

/**
 * The animators that ViewCompat keeps for views, read where a view's elevation is read or set.
 */
public final class ViewCompatState {
    public static final WeakHashMap<View, ViewPropertyAnimatorCompat> viewAnimators = new WeakHashMap<>();
}
