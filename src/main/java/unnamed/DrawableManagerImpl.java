package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Looks up a drawable by its resource id, as AppCompat's drawable manager does.
 */
public interface DrawableManagerImpl {
    Drawable getDrawable(Context context, int id);
}
