package unnamed;

/**
 * A circular progress indicator: the circle's size and the inset around it.
 */
public class CircularIndicatorSpec extends IndicatorSpec {
    public int size;
    public int inset;
}
