package unnamed;

public final class Failures {
    private Failures() {
    }

    // A view binding that cannot find one of its views fails the way generated bindings do.
    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
