package unnamed;

/**
 * The concatenation Kotlin's string templates compile to.
 */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }
}
