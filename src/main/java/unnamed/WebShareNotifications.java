/*
 * A singleton that prepares the running server's notification. Each createBuilder call first makes
 * sure the low-importance channel exists. It then returns a builder preset with icon, title,
 * ongoing flag and service category, which the caller finishes and posts.
 */
package unnamed;

import android.content.Context;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.dravenex.hfiles.R;

public final class WebShareNotifications {
    public static final WebShareNotifications INSTANCE = new WebShareNotifications();
    /**
     * The channel id stays fixed; a new id would create a separate channel next to the old one in
     * system settings.
     */
    public static final String CHANNEL_ID = "web_share";

    private WebShareNotifications() {
    }

    /**
     * A builder for the running server's ongoing, silent notification, on a channel made on first use.
     */
    public NotificationBuilder createBuilder(Context context) {
        // Creating a channel that already exists only updates its name, so this can run on every
        // build. Before Android 8.0 the call does nothing.
        NotificationManagerCompat.from(context).createNotificationChannel(
                new NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                        .setName(context.getString(R.string.web_share_title))
                        .build());
        NotificationBuilder builder = new NotificationBuilder(context, CHANNEL_ID);
        // Low priority mirrors the channel's low importance for Android versions before channels,
        // where priority decides how the notification shows.
        builder.setSmallIcon(R.drawable.web_share_icon_24dp)
                .setContentTitle(context.getString(R.string.web_share_title))
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setPriority(NotificationCompat.PRIORITY_LOW);
        return builder;
    }
}
