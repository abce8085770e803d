package unnamed;

/*
 * Stands in for media3's internal error of a session call that media1 can't serve, which is not
 * public there: what ActionTask's role reads of it.
 */
public final class SessionErrors {
    private SessionErrors() {
    }

    public static void unsupported() {
        throw new UnsupportedOperationException();
    }
}
