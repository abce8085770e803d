package unnamed;

public final class StringFormatter {
    private StringFormatter() {
    }

    /**
     * The value a fraction of the way from start to end, plus offset; offset is the start for a
     * plain linear step.
     */
    public static float interpolate(float end, float start, float fraction, float offset) {
        return (end - start) * fraction + offset;
    }
}
