/*
 * Looks up a colour resource as an ARGB int through ContextCompat for that context.
 */
package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class Colors {
    private Colors() {
    }

    public static int resolve(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
