/*
 * Holds four packed colour ints for a top bar: background, title, subtitle and button.
 */
package unnamed;

public final class TopBarColors {
    public final int backgroundColor;
    public final int titleColor;
    public final int subtitleColor;
    public final int buttonColor;

    public TopBarColors(int backgroundColor, int titleColor, int subtitleColor, int buttonColor) {
        this.backgroundColor = backgroundColor;
        this.titleColor = titleColor;
        this.subtitleColor = subtitleColor;
        this.buttonColor = buttonColor;
    }
}
