package unnamed;

/**
 * The HTTP headers whose values carry credentials, which logs and strings leave out.
 */
public final class HeaderChecks {
    private HeaderChecks() {
    }

    public static boolean isSensitive(String name) {
        return name.equalsIgnoreCase("Authorization") || name.equalsIgnoreCase("Cookie")
                || name.equalsIgnoreCase("Proxy-Authorization") || name.equalsIgnoreCase("Set-Cookie");
    }
}
