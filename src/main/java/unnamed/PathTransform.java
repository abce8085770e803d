/*
 * Subclasses transform a Path by a Matrix; each instance allocates its own Matrix once.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

public abstract class PathTransform {
    public final Matrix matrix;

    public PathTransform() {
        this.matrix = new Matrix();
    }

    public abstract void transformPath(Matrix matrix, Path path);

}
