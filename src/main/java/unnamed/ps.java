package unnamed;

public final class ps {
    private ps() {
    }

    // A key size that the generator does not make.
    public static void r(String message) {
        throw new IllegalArgumentException(message);
    }

    // A check that failed, as Kotlin's check() reports it.
    public static void u(String message) {
        throw new IllegalStateException(message);
    }
}
