package unnamed;

/**
 * Animates a progress indicator: index is the colour in use, and callback hears when the
 * animation of target has ended.
 */
public abstract class IndicatorAnimator {
    public IndicatorSpec spec;
    public int index;
    public boolean indexChanged;
    public Object target;
    public ResultListener3 callback;

    public abstract void resetState();
}
