/*
 * Ties a state holder to a lifecycle. attach adds this handle as an observer and registers the
 * holder's saved-state provider under key. An ON_DESTROY event clears attached and removes the
 * observer, which lets attach run again. The attached flag blocks a second attach before that
 * event.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

public final class LifecycleObserverHandle implements LifecycleEventObserver, AutoCloseable{

    public boolean attached ;
    public final String key;
    public final StateHandle holder;
    public LifecycleObserverHandle(String key, StateHandle holder) {
        this.key = key;
        this.holder = holder;
    }

    @Override
    public final void close()
    {
    }

    public final void attach(SavedStateRegistry storage, Lifecycle lifecycleOwner) {
        if (!this.attached) {
            attached = true;
            lifecycleOwner.addObserver(this);
            SavedStateRegistry.SavedStateProvider lifecycleIo = this.holder.state.provider;
            // SavedStateRegistry rejects a key that is already registered, so each handle needs
            // its own key.
            storage.registerSavedStateProvider(key, lifecycleIo);
        } else {
            // Reached when attach is called again before ON_DESTROY.
            Log2.illegalState("Already attached to lifecycleOwner");
        }
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Only the observer is removed here; the saved-state provider registered under key
            // stays registered.
            this.attached = false;
            source.getLifecycle().removeObserver(this);
        }
    }
}
