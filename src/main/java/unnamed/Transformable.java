/*
 * Receives a Matrix to use as its transform.
 */
package unnamed;

import android.graphics.Matrix;

public interface Transformable {
    void setTransform(Matrix transform);
}
