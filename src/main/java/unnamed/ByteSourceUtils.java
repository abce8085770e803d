package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dravenex.hfiles.storage.EditServerFragment;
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

    // EmojiCompat's loader callback: the load failed; this base ignores it.
    public void T(Throwable error) {
    }

    // Shows the form that the arguments are for, as a dialog of the host.
    public static void showDialog(FragmentManager manager, EditServerFragment.Args args, Fragment host) {
        EditServerFragment fragment = args.newFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(EditServerFragment.KEY_ARGS, args);
        fragment.setArguments(arguments);
        fragment.show(manager, null);
    }
}
