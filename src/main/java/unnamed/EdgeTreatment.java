package unnamed;

/**
 * Material's edge treatment; kind 0 is the plain straight edge.
 */
public class EdgeTreatment extends com.google.android.material.shape.EdgeTreatment {
    public final byte kind;

    public EdgeTreatment(byte kind) {
        this.kind = kind;
    }
}
