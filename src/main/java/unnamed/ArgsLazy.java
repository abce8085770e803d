/*
 * Stores a Parcelable in a fragment's arguments under its class name (putArgs). getValue reads it
 * back lazily from the producer's Bundle on first use and caches the result.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import kotlin.Lazy;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * A screen's arguments, read once from the Bundle that the producer gives, where putArgs left
 * them under the class's name.
 */
public final class ArgsLazy implements Lazy {
    public final KClass argsClass;
    public final Producer bundleProducer;
    public Object value;

    public ArgsLazy(KClass argsClass, Producer bundleProducer) {
        this.argsClass = argsClass;
        this.bundleProducer = bundleProducer;
    }

    public static <F extends Fragment> F putArgs(F fragment, Parcelable args) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(args.getClass().getName(), args);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object getValue() {
        // A null from the Bundle leaves value null, so the Bundle is read again on the next call
        // and isInitialized stays false.
        if (value == null) {
            Class type = JvmClassMappingKt.getJavaClass(argsClass);
            Bundle bundle = (Bundle) bundleProducer.produce();
            // Sets the class loader before reading so that the Bundle can find the Parcelable's
            // class when it unparcels.
            bundle.setClassLoader(type.getClassLoader());
            value = bundle.getParcelable(type.getName());
        }
        return value;
    }

    @Override
    public boolean isInitialized() {
        return value != null;
    }
}
