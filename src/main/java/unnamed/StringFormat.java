package unnamed;

import kotlinx.coroutines.channels.SendChannel;

public final class StringFormat {
    private StringFormat() {
    }

    public static void closeChannel(SendChannel channel) {
        channel.close(null);
    }

    public static String format(int value, String prefix) {
        return prefix + value;
    }

    public static String concat(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    // The prefix with the number after it.
    public static String concat(int value, String prefix) {
        return prefix + value;
    }
}
