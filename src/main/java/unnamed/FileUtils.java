package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.common.base.Preconditions;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared checks: Kotlin's null-safe equality and Guava's index checks.
 */
public final class FileUtils {
    public static final Class[] EMPTY_CLASS_ARRAY = new Class[0];
    public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];

    private FileUtils() {
    }

    // Arguments go under their class's name, as ArgsLazy puts a fragment's.
    public static void putArgs(Bundle bundle, Parcelable args, KClass argsClass) {
        bundle.putParcelable(JvmClassMappingKt.getJavaClass(argsClass).getName(), args);
    }

    // Throws a checked exception from the far side without declaring it.
    public static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean matches(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static int checkElementIndex(int index, int size) {
        return Preconditions.checkElementIndex(index, size);
    }

    public static int i(int index, int size) {
        return Preconditions.checkElementIndex(index, size);
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        Preconditions.checkPositionIndexes(start, end, size);
    }

    public static boolean isEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    // Reading a late-initialized property before it was set.
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitializedProperty(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    // The dialog is a child of the fragment, so that it can reach it through its parent.
    public static void showDialog(DialogFragment dialog, Fragment fragment) {
        dialog.show(fragment.getChildFragmentManager(), null);
    }
}
