package unnamed;

/**
 * Takes the segments of a path in the order they are drawn, as an SVG path is recorded and
 * replayed.
 */
public interface PathConsumer {
    void moveTo(float x, float y);

    void lineTo(float x, float y);

    void quadTo(float x1, float y1, float x2, float y2);

    void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3);

    void arcTo(float rx, float ry, float startAngle, boolean large, boolean sweep, float x, float y);

    void close();
}
