/*
 * Builds a notification action from an icon, title and PendingIntent. It starts with an empty
 * extras Bundle and sets allowGeneratedReplies and showsUserInterface to true. When the icon's
 * type resolves to 2, its resource id is copied into iconResId; otherwise iconResId stays 0.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.graphics.drawable.IconCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class NotificationActionCompat {
    public boolean allowGeneratedReplies;
    public IconCompat icon;
    public final PendingIntent actionIntent;
    public int iconResId;
    public final Bundle extras;
    public final boolean showsUserInterface;
    public final CharSequence title;

    public NotificationActionCompat(IconCompat iconCompat, CharSequence charSequence, PendingIntent pendingIntent) {
        Bundle bundle = new Bundle();
        this.allowGeneratedReplies = true;
        this.icon = iconCompat;
        // A null icon leaves iconResId at 0 and skips the type lookup entirely.
        if (iconCompat != null) {
            int android2 = iconCompat.mType;
            // When the type is -1, it is read from the platform icon: through AndroidApiCompat on
            // API 28 and later, and by a reflective getType call below that.
            if (android2 == -1) {
                Object hadoop = iconCompat.toIcon();
                if (Build.VERSION.SDK_INT >= 28) {
                    android2 = AndroidApiCompat.getIconType(hadoop);
                } else {
                    try {
                        Method method = hadoop.getClass().getMethod("getType", new Class[0]);
                        // getType is looked up and invoked by reflection, and its Integer result
                        // is unboxed.
                        android2 = ((Integer) method.invoke(hadoop, new Object[0])).intValue();
                    } catch (IllegalAccessException e) {
                        Log.e("IconCompat", "Unable to get icon type " + hadoop, e);
                        // Each reflective failure is logged and sets the type to -1, so the check
                        // below fails and no resource id is stored.
                        android2 = -1;
                    } catch (InvocationTargetException e2) {
                        Log.e("IconCompat", "Unable to get icon type " + hadoop, e2);
                        android2 = -1;
                    } catch (NoSuchMethodException e3) {
                        Log.e("IconCompat", "Unable to get icon type " + hadoop, e3);
                        android2 = -1;
                    }
                }
            }
            if (android2 == 2) {
                this.iconResId = iconCompat.getResId();
            }
        }
        // The title is stored only after passing through NotificationBuilder.limitLength.
        this.title = NotificationBuilder.limitLength(charSequence);
        this.actionIntent = pendingIntent;
        this.extras = bundle;
        this.showsUserInterface = true;
        this.allowGeneratedReplies = true;
    }
}
