package unnamed;

public final class StringUtils {
    private StringUtils() {
    }

    // An exception's message after a prefix.
    public static String appendMessage(Exception e, StringBuilder prefix) {
        return prefix.append(e.getMessage()).toString();
    }
}
