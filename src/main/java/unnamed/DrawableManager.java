/*
 * Keeps one shared DrawableManager that forwards drawable lookups to the AppCompat
 * ResourceManagerInternal singleton after giving it an l73 as its hooks. getInstance builds it on
 * first use. getPorterDuffColorFilter goes straight to ResourceManagerInternal and needs no
 * instance.
 */
package unnamed;

import androidx.appcompat.widget.ResourceManagerInternal;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public final class DrawableManager implements DrawableManagerImpl {
    public static final PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    public static DrawableManager instance;
    public ResourceManagerInternal drawableManager;


    public final synchronized Drawable getDrawable(Context context, int i) {
        return this.drawableManager.getDrawable(context, i);
    }


    public static synchronized DrawableManager getInstance() {
        if (instance == null) {
            create();
        }
        return instance;
    }

    /**
     * Locks the class, as getInstance does, and the null check means repeated calls neither
     * replace the instance nor install the hooks a second time.
     */
    public static synchronized void create() {
        if (instance == null) {
            instance = new DrawableManager();
            instance.drawableManager = ResourceManagerInternal.get();
            instance.drawableManager.setHooks(new l73());
        }
    }

    public static synchronized PorterDuffColorFilter getPorterDuffColorFilter(int i, PorterDuff.Mode mode) {
        return ResourceManagerInternal.getPorterDuffColorFilter(i, mode);
    }
}
