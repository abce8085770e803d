/*
 * Holds the four corner treatments, four corner sizes and four edge treatments of a shape,
 * defaulting to rounded corners, zero absolute sizes and edge treatments built from byte 0. copy()
 * hands the current values to a fresh builder, and setAllCornerSizes replaces the four sizes
 * together while leaving treatments and edges alone.
 */
package unnamed;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;

public final class ShapeAppearanceModel {
    public CornerTreatment topLeftCorner;
    public CornerTreatment topRightCorner;
    public CornerTreatment bottomRightCorner;
    public CornerTreatment bottomLeftCorner;
    public CornerSize topLeftCornerSize;
    public CornerSize topRightCornerSize;
    public CornerSize bottomRightCornerSize;
    public CornerSize bottomLeftCornerSize;
    public EdgeTreatment topEdge;
    public EdgeTreatment rightEdge;
    public EdgeTreatment bottomEdge;
    public EdgeTreatment leftEdge;

    /**
     * Each corner and edge gets its own new object, so no two sides share an instance after
     * construction.
     */
    public ShapeAppearanceModel() {
        this.topLeftCorner = new RoundedCornerTreatment();
        this.topRightCorner = new RoundedCornerTreatment();
        this.bottomRightCorner = new RoundedCornerTreatment();
        this.bottomLeftCorner = new RoundedCornerTreatment();
        this.topLeftCornerSize = new AbsoluteCornerSize(0.0f);
        this.topRightCornerSize = new AbsoluteCornerSize(0.0f);
        this.bottomRightCornerSize = new AbsoluteCornerSize(0.0f);
        this.bottomLeftCornerSize = new AbsoluteCornerSize(0.0f);
        this.topEdge = new EdgeTreatment((byte) 0);
        this.rightEdge = new EdgeTreatment((byte) 0);
        this.bottomEdge = new EdgeTreatment((byte) 0);
        this.leftEdge = new EdgeTreatment((byte) 0);
    }

    public final ShapeAppearanceModelBuilder copy() {
        // The builder receives the same object references, not copies, so treatments and sizes are
        // shared between this model and the builder until one side replaces a field.
        ShapeAppearanceModelBuilder shapeAppearanceModelBuilder = new ShapeAppearanceModelBuilder(0);
        shapeAppearanceModelBuilder.topLeftCorner = this.topLeftCorner;
        shapeAppearanceModelBuilder.topRightCorner = this.topRightCorner;
        shapeAppearanceModelBuilder.bottomRightCorner = this.bottomRightCorner;
        shapeAppearanceModelBuilder.bottomLeftCorner = this.bottomLeftCorner;
        shapeAppearanceModelBuilder.topLeftCornerSize = this.topLeftCornerSize;
        shapeAppearanceModelBuilder.topRightCornerSize = this.topRightCornerSize;
        shapeAppearanceModelBuilder.bottomRightCornerSize = this.bottomRightCornerSize;
        shapeAppearanceModelBuilder.bottomLeftCornerSize = this.bottomLeftCornerSize;
        shapeAppearanceModelBuilder.topEdge = this.topEdge;
        shapeAppearanceModelBuilder.rightEdge = this.rightEdge;
        shapeAppearanceModelBuilder.bottomEdge = this.bottomEdge;
        shapeAppearanceModelBuilder.leftEdge = this.leftEdge;
        return shapeAppearanceModelBuilder;
    }

    public final void setAllCornerSizes(float size) {
        // Each corner gets a separate AbsoluteCornerSize of the same value; e.g.
        // setAllCornerSizes(8f) leaves four distinct sizes of 8.
        this.topLeftCornerSize = new AbsoluteCornerSize(size);
        this.topRightCornerSize = new AbsoluteCornerSize(size);
        this.bottomRightCornerSize = new AbsoluteCornerSize(size);
        this.bottomLeftCornerSize = new AbsoluteCornerSize(size);
    }

    // Leaves every field unset
    public ShapeAppearanceModel(int ignored) {
    }
}
