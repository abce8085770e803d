package unnamed;

public final class BuilderHelpers {
    // Starts a message of text, a number and more text, to be finished by the caller.
    public static StringBuilder startMessage(String prefix, long value, String infix) {
        return new StringBuilder(prefix).append(value).append(infix);
    }

    /**
     * Enum constants are stored as their ordinal + 1, with 0 for null (FileMode.type, for example);
     * this gives the ordinal back.
     */
    public static int ordinalOf(int storedConstant) {
        return storedConstant - 1;
    }
}
