package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * AppCompat's resources, under the names that the copied AppCompat code calls.
 */
public final class xf {
    private xf() {
    }

    public static ColorStateList f(Context context, int id) {
        return AppCompatResources.getColorStateList(context, id);
    }
}
