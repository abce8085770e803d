/*
 * Holds the centre, radius and focal-point lengths of an SVG radialGradient element, on top of the
 * shared gradient attributes.
 */
package unnamed;

public final class RadialGradientNode extends GradientElement {
    public SvgLength cx;
    public SvgLength cy;
    public SvgLength r;
    public SvgLength fx;
    public SvgLength fy;

    @Override
    public final String getNodeName() {  return "radialGradient";}
}
