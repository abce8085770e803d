package unnamed;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class FileUtils {
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean isEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    // Reading a late-initialized property before it was set.
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    // The dialog is a child of the fragment, so that it can reach it through its parent.
    public static void showDialog(DialogFragment dialog, Fragment fragment) {
        dialog.show(fragment.getChildFragmentManager(), null);
    }
}
