package unnamed;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ByteSourceUtils {
    // The kinds of watch events; overflow stands for events that were lost.
    public static final InputTarget overflow = new InputTarget("OVERFLOW");
    public static final InputTarget entryCreate = new InputTarget("ENTRY_CREATE");
    public static final InputTarget entryDelete = new InputTarget("ENTRY_DELETE");
    public static final InputTarget entryModify = new InputTarget("ENTRY_MODIFY");

    /**
     * Puts the button's image back at its own scale; this base leaves it as it is.
     */
    public void resetImageMatrixScale(FloatingActionButton floatingActionButton) {
    }
}
