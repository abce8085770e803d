package unnamed;

/**
 * The user's theme choices. accentColor is an ARGB colour, or 0 to follow the theme.
 */
public final class ThemeSettings {
    public final int accentColor;

    public ThemeSettings(int accentColor) {
        this.accentColor = accentColor;
    }
}
