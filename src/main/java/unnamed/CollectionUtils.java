package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcelable;

import com.dravenex.hfiles.provider.remote.ParcelableException;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.function.Predicate;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static Uri toUri(FileItem2 path) {
        return Uri.parse(path.toUri().toString());
    }

    public static Parcelable getArgs(Bundle bundle, KClass argsClass) {
        Class<?> javaClass = JvmClassMappingKt.getJavaClass(argsClass);
        bundle.setClassLoader(javaClass.getClassLoader());
        return bundle.getParcelable(javaClass.getName());
    }

    // Runs a call on a remote interface, and throws the far side's failure here.
    public static void submit(IInterface remote, Function1 call) {
        ParcelableException exception = (ParcelableException) call.invoke(remote);
        if (exception.error != null) {
            throw FileUtils.<RuntimeException>sneakyThrow(exception.error);
        }
    }

    public static Object last(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }

    public static boolean removeAll(List list, Predicate filter) {
        return list.removeIf(filter);
    }

    // The first element; an empty one throws NoSuchElementException.
    public static Object first(Iterable iterable) {
        return iterable.iterator().next();
    }

    // A copy as a list; an empty or one-element copy is an immutable one.
    public static List toList(Collection collection) {
        switch (collection.size()) {
            case 0:
                return Collections.emptyList();
            case 1:
                return Collections.singletonList(collection.iterator().next());
            default:
                return new ArrayList<>(collection);
        }
    }

    // Kotlin's joinToString with its defaults: the mask's bits 1 to 5 leave prefix, postfix, limit,
    // truncated and transform at theirs.
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, kotlin.jvm.functions.Function1 transform, int mask) {
        return kotlin.collections.CollectionsKt.joinToString(items, separator, (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix, -1, "...", (mask & 32) != 0 ? null : transform);
    }
}
