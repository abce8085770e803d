package unnamed;

/**
 * The insets of the system bars, in pixels.
 */
public final class SystemBarInsets {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public SystemBarInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
