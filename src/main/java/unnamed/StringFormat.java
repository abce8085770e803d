package unnamed;

import java.util.Arrays;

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

    // An SVG length's unit, 1 (px) to 8 (pc); an unknown one is refused.
    public static int parseUnit(String unit) {
        int index = Arrays.asList("px", "em", "ex", "in", "cm", "mm", "pt", "pc").indexOf(unit);
        if (index < 0) {
            throw new IllegalArgumentException("Unknown unit " + unit);
        }
        return index + 1;
    }
}
