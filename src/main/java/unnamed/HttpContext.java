package unnamed;

/**
 * The app's theme settings as they change.
 */
public final class HttpContext {
    public static final MutableObservableValue themePreference = new MutableObservableValue(ThemeColor.COLOR_PRIMARY);

    private HttpContext() {
    }
}
