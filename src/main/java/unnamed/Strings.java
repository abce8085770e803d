package unnamed;

/**
 * The concatenation Kotlin's string templates compile to, with a number in the middle.
 */
public final class Strings {
    private Strings() {
    }

    public static String concat(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
