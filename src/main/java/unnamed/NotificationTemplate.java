/*
 * Names two notification channels, each with an id, a name resource and an importance, and builds
 * notifications on them. createBuilder registers the channel first, then returns a
 * NotificationBuilder with the file icon, and with its category and auto-cancel chosen by the
 * channel's importance.
 */
package unnamed;

import android.content.Context;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.dravenex.hfiles.R;

/**
 * The file jobs' notifications: their progress, quiet, and their results.
 */
public enum NotificationTemplate {
    FILE_JOB("file_job", R.string.notification_channel_file_job_name, NotificationManagerCompat.IMPORTANCE_LOW),
    FILE_JOB_RESULT("file_job_result", R.string.notification_channel_file_job_result_name,
            NotificationManagerCompat.IMPORTANCE_DEFAULT);

    public final String channelId;
    public final int channelNameRes;
    public final int importance;

    NotificationTemplate(String channelId, int channelNameRes, int importance) {
        this.channelId = channelId;
        this.channelNameRes = channelNameRes;
        this.importance = importance;
    }

    // The channel is made on first use.
    public NotificationBuilder createBuilder(Context context) {
        // Runs on every call; recreating an existing channel keeps the importance the user chose.
        // NotificationManagerCompat skips the call on Android versions without channels.
        NotificationManagerCompat.from(context).createNotificationChannel(
                new NotificationChannelCompat.Builder(channelId, importance)
                        .setName(context.getString(channelNameRes))
                        .build());
        NotificationBuilder builder = new NotificationBuilder(context, channelId);
        // Low importance (FILE_JOB) gives a progress notification that stays until cancelled.
        // FILE_JOB_RESULT gets the status category and is dismissed when tapped.
        builder.setSmallIcon(R.drawable.file_icon_24dp)
                .setCategory(importance == NotificationManagerCompat.IMPORTANCE_LOW ? NotificationCompat.CATEGORY_PROGRESS
                        : NotificationCompat.CATEGORY_STATUS)
                .setAutoCancel(importance != NotificationManagerCompat.IMPORTANCE_LOW);
        return builder;
    }
}
