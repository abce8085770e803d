package unnamed;

import android.os.Parcelable;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import kotlin.reflect.KClass;

/**
 * Hands a screen its arguments, and shows a dialog over a fragment.
 */
public final class KotlinHelpers {
    private KotlinHelpers() {
    }

    // The arguments are kept under their class's name, where ArgsLazy reads them.
    public static <F extends Fragment> F putArgs(F fragment, Parcelable args, KClass argsClass) {
        return ArgsLazy.putArgs(fragment, args);
    }

    public static void show(DialogFragment dialog, Fragment parent) {
        dialog.show(parent.getChildFragmentManager(), dialog.getClass().getName());
    }
}
