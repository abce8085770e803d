/*
 * Holds the parsed attributes of an SVG image element: its URI, position and size, plus an
 * optional transform set through Transformable.
 */
package unnamed;

import android.graphics.Matrix;

public final class ImageNode extends ViewportContainer implements Transformable {
    public String imageUri;
    public SvgLength x;
    public SvgLength y;
    public SvgLength width;
    public SvgLength height;
    public Matrix transform;

    @Override
    public final void setTransform(Matrix transform) {
        // Keeps the caller's Matrix reference, so later changes the caller makes to it show
        // through.
        this.transform = transform;
    }

    @Override
    public final String getNodeName() {
        return "image";
    }
}
