package unnamed;

/**
 * Told the system bar insets of a window as they change.
 */
public interface InsetsListener {
    void onInsetsChanged(SystemBarInsets marginInsets, int fullSystemBarInset);
}
