package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcelable;

import com.dravenex.hfiles.provider.remote.ParcelableException;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

import android.net.Uri;

import java.util.List;
import java.util.NoSuchElementException;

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
}
