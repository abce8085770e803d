package unnamed;

public final class ps {
    private ps() {
    }

    // A key size that the generator does not make.
    public static void r(String message) {
        throw new IllegalArgumentException(message);
    }
}
