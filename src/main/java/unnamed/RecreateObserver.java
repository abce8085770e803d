/*
 * One class plays both roles, so the class object passed to runOnNextRecreation is the one the
 * registry later instantiates. After a recreation the hook reads the owner's ViewModelStore by
 * reflection, re-attaches saved state for each ViewModelBase against the new registry and
 * lifecycle, and then schedules itself again.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;

import java.lang.reflect.Method;
import java.util.Set;

/**
 * kind 1 waits for ON_START before asking the registry to run this class on the next recreation.
 * As the recreation hook (no-arg constructor, made by the registry), it attaches the saved-state
 * controllers of the owner's view models again.
 */
public final class RecreateObserver implements LifecycleEventObserver, SavedStateRegistry.AutoRecreated {
    public final Lifecycle lifecycle;
    public final SavedStateRegistry registry;
    public final byte kind;

    public RecreateObserver(Lifecycle lifecycle, SavedStateRegistry registry, byte kind) {
        this.lifecycle = lifecycle;
        this.registry = registry;
        this.kind = kind;
    }

    /**
     * The registry creates the hook through this constructor, so lifecycle and registry are null
     * and only onRecreated may run on such an instance.
     */
    public RecreateObserver() {
        this(null, null, (byte) 0);
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            // Removing itself first means the request below is made only once for each observer.
            lifecycle.removeObserver(this);
            // The registry takes a class rather than this instance and builds a new instance after
            // recreation.
            registry.runOnNextRecreation(RecreateObserver.class);
        }
    }

    @Override
    public final void onRecreated(SavedStateRegistryOwner owner) {
        if (!(owner instanceof ViewModelStoreOwner)) {
            Log2.illegalState("Internal error: OnRecreation should be registered only on components that implement ViewModelStoreOwner");
        }
        ViewModelStore store = ((ViewModelStoreOwner) owner).getViewModelStore();
        SavedStateRegistry savedStateRegistry = owner.getSavedStateRegistry();
        Set<String> keys;
        try {
            // ViewModelStore lists its view models only to its own package in lifecycle 2.3.1.
            Method keysMethod = ViewModelStore.class.getDeclaredMethod("keys");
            Method getMethod = ViewModelStore.class.getDeclaredMethod("get", String.class);
            // Lifts access checks so the package-private methods can be invoked from here.
            keysMethod.setAccessible(true);
            getMethod.setAccessible(true);
            keys = (Set<String>) keysMethod.invoke(store);
            for (String key : keys) {
                ViewModel viewModel = (ViewModel) getMethod.invoke(store, key);
                // Only ViewModelBase instances have saved state to attach, and other view models
                // are skipped.
                if (viewModel instanceof ViewModelBase) {
                    HFilesUtil.registerSavedState((ViewModelBase) viewModel, savedStateRegistry, owner.getLifecycle());
                }
            }
        } catch (ReflectiveOperationException e) {
            // Any reflection failure surfaces as an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
        // The hook is re-armed only when the store held view models, so an empty store ends the
        // chain.
        if (!keys.isEmpty()) {
            savedStateRegistry.runOnNextRecreation(RecreateObserver.class);
        }
    }
}
