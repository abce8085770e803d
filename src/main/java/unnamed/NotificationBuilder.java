/*
 * Extends NotificationCompat.Builder so callers fill plain fields, which build() copies onto the
 * builder just before building.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * A notification builder whose colour, title, text and tap action are set as fields and applied by build.
 */
public class NotificationBuilder extends NotificationCompat.Builder {
    public int color;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;

    public NotificationBuilder(Context context, String channelId) {
        super(context, channelId);
    }

    /**
     * Exposes NotificationCompat.Builder's protected static length limit as a public static call.
     */
    public static CharSequence limitLength(CharSequence text) {
        return limitCharSequenceLength(text);
    }

    @Override
    public Notification build() {
        // color is 0 when never set and is applied anyway.
        setColor(this.color);
        // A null title leaves any title set earlier in place, while text and tap intent are
        // applied even when null.
        if (this.contentTitle != null) {
            setContentTitle(this.contentTitle);
        }
        setContentText(this.contentText);
        setContentIntent(this.contentIntent);
        return super.build();
    }
}
