package unnamed;

public final class Log2 {
    private Log2() {
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
