package unnamed;

import com.dravenex.hfiles.provider.common.ByteString;

/**
 * Helpers of the app's results and names.
 */
public final class ResultUtils {
    private ResultUtils() {
    }

    public static ByteString dropLastBytes(ByteString string, int count) {
        return string.substring(0, Math.max(0, string.getLength() - count));
    }
}
