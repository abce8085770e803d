package unnamed;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ByteSourceUtils {
    /**
     * Puts the button's image back at its own scale; this base leaves it as it is.
     */
    public void resetImageMatrixScale(FloatingActionButton floatingActionButton) {
    }
}
