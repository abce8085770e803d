package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.SeekableByteChannel;

import kotlin.ResultKt;

import com.dravenex.hfiles.provider.common.ByteString;

import okhttp3.CacheControl;
import okhttp3.Headers;

/**
 * Helpers of the app's results and names.
 */
public final class ResultUtils {
    private ResultUtils() {
    }

    /**
     * Asks the user to act on intent's screen: it opens over the app when the app is in front, or
     * else from a notification with title and message.
     */
    public static void showUserActionRequest(Intent intent, String title, String message, Context context) {
        Activity activity = ForegroundTracker.getForegroundActivity();
        if (activity != null) {
            activity.startActivity(intent);
            return;
        }
        NotificationBuilder builder = NotificationTemplate.FILE_JOB_RESULT.createBuilder(context);
        builder.setContentTitle(title);
        builder.contentText = message;
        builder.contentIntent = PendingIntent.getActivity(context, 0, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        JobUtils.notify(context, intent.hashCode(), builder.build());
    }

    // Writes a file channel's data through to the disk, and its metadata too when asked; other
    // channels hold nothing to write.
    public static void force(SeekableByteChannel channel, boolean metaData) throws IOException {
        if (channel instanceof FileChannel) {
            ((FileChannel) channel).force(metaData);
        }
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public static ByteString dropLastBytes(ByteString string, int count) {
        return string.substring(0, Math.max(0, string.getLength() - count));
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warn(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    // The cache directives of the headers.
    public static CacheDirectives parse(Headers headers) {
        return new CacheDirectives(CacheControl.parse(headers));
    }

    // A continuation's failed result, as Kotlin's Result keeps it.
    public static Object failure(Throwable error) {
        return ResultKt.createFailure(error);
    }
}
