package unnamed;

/**
 * How the system bars of a screen are drawn: the colours of the status bar, of the content drawn
 * on the window background, of the navigation controls and of the scrim behind them.
 */
public final class SystemBarStyle {
    public final boolean liquid;
    public final boolean darkMode;
    public final int statusBarColor;
    public final int backgroundColor;
    public final int navControlsColor;
    public final int scrimColor;
    public final boolean lightStatusBar;

    public SystemBarStyle(boolean liquid, boolean darkMode, int statusBarColor, int backgroundColor,
            int navControlsColor, int scrimColor, boolean lightStatusBar) {
        this.liquid = liquid;
        this.darkMode = darkMode;
        this.statusBarColor = statusBarColor;
        this.backgroundColor = backgroundColor;
        this.navControlsColor = navControlsColor;
        this.scrimColor = scrimColor;
        this.lightStatusBar = lightStatusBar;
    }
}
