package unnamed;

import android.util.Log;

import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.SeekableByteChannel;

import com.dravenex.hfiles.provider.common.ByteString;

/**
 * Helpers of the app's results and names.
 */
public final class ResultUtils {
    private ResultUtils() {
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
}
