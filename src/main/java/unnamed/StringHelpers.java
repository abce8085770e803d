package unnamed;

public final class StringHelpers {
    // The string itself, or null when it is empty.
    public static Object takeIfNotEmpty(String text) {
        return text.isEmpty() ? null : text;
    }
}
