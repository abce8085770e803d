package unnamed;

/**
 * How a progress indicator is drawn; values are its indicator colours, used in turn.
 */
public class IndicatorSpec {
    public int[] values;
}
