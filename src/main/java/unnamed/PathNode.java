package unnamed;

import android.graphics.Path;

/**
 * One command of SVG path data: its letter and its arguments, several segments' worth when the
 * letter repeats.
 */
public final class PathNode {
    public char type;
    public float[] params;

    public PathNode(char type, float[] params) {
        this.type = type;
        this.params = params;
    }

    public PathNode(PathNode other) {
        this.type = other.type;
        this.params = other.params.clone();
    }

    /**
     * Draws the SVG elliptical arc from (x0, y0) to (x1, y1) with radii a and b, rotated by theta
     * degrees, as cubic Béziers of at most a quarter turn each. Radii too small to reach the end
     * point are scaled up; a zero radius draws a line.
     */
    public static void drawArc(Path path, float x0, float y0, float x1, float y1, float a, float b, float theta,
            boolean isMoreThanHalf, boolean isPositiveArc) {
        if (x0 == x1 && y0 == y1) {
            return;
        }
        if (a == 0.0F || b == 0.0F) {
            path.lineTo(x1, y1);
            return;
        }
        double rx = Math.abs(a);
        double ry = Math.abs(b);
        double phi = Math.toRadians(theta);
        double cosPhi = Math.cos(phi);
        double sinPhi = Math.sin(phi);
        // The start point in a frame centred on the chord's midpoint and turned by -theta.
        double halfDx = (x0 - x1) / 2.0;
        double halfDy = (y0 - y1) / 2.0;
        double px = cosPhi * halfDx + sinPhi * halfDy;
        double py = -sinPhi * halfDx + cosPhi * halfDy;
        double lambda = px * px / (rx * rx) + py * py / (ry * ry);
        if (lambda > 1.0) {
            double scale = Math.sqrt(lambda);
            rx *= scale;
            ry *= scale;
        }
        double numerator = rx * rx * ry * ry - rx * rx * py * py - ry * ry * px * px;
        double denominator = rx * rx * py * py + ry * ry * px * px;
        double coefficient = denominator == 0.0 ? 0.0 : Math.sqrt(Math.max(0.0, numerator / denominator));
        // Of the two centres that fit, the flags pick one: the large arc in the positive direction
        // and the small arc in the negative one share a side.
        if (isMoreThanHalf == isPositiveArc) {
            coefficient = -coefficient;
        }
        double cpx = coefficient * rx * py / ry;
        double cpy = -coefficient * ry * px / rx;
        double cx = cosPhi * cpx - sinPhi * cpy + (x0 + x1) / 2.0;
        double cy = sinPhi * cpx + cosPhi * cpy + (y0 + y1) / 2.0;
        double ux = (px - cpx) / rx;
        double uy = (py - cpy) / ry;
        double vx = (-px - cpx) / rx;
        double vy = (-py - cpy) / ry;
        double start = Math.atan2(uy, ux);
        double sweep = Math.atan2(ux * vy - uy * vx, ux * vx + uy * vy);
        if (isPositiveArc && sweep < 0.0) {
            sweep += 2.0 * Math.PI;
        } else if (!isPositiveArc && sweep > 0.0) {
            sweep -= 2.0 * Math.PI;
        }
        int segments = Math.max(1, (int) Math.ceil(Math.abs(sweep) / (Math.PI / 2.0) - 1e-9));
        double step = sweep / segments;
        // Control points sit along the tangents at 4/3 tan(step / 4) of the radius.
        double handle = 4.0 / 3.0 * Math.tan(step / 4.0);
        double angle = start;
        for (int i = 0; i < segments; i++) {
            double cosA = Math.cos(angle);
            double sinA = Math.sin(angle);
            double next = angle + step;
            double cosB = Math.cos(next);
            double sinB = Math.sin(next);
            double e1x = cosA - handle * sinA;
            double e1y = sinA + handle * cosA;
            double e2x = cosB + handle * sinB;
            double e2y = sinB - handle * cosB;
            path.cubicTo(
                    (float) (cx + rx * cosPhi * e1x - ry * sinPhi * e1y),
                    (float) (cy + rx * sinPhi * e1x + ry * cosPhi * e1y),
                    (float) (cx + rx * cosPhi * e2x - ry * sinPhi * e2y),
                    (float) (cy + rx * sinPhi * e2x + ry * cosPhi * e2y),
                    i == segments - 1 ? x1 : (float) (cx + rx * cosPhi * cosB - ry * sinPhi * sinB),
                    i == segments - 1 ? y1 : (float) (cy + rx * sinPhi * cosB + ry * cosPhi * sinB));
            angle = next;
        }
    }
}
