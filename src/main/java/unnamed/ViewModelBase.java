package unnamed;

import androidx.lifecycle.ViewModel;

import java.util.HashMap;

/**
 * The app's view model base. Tags such as the saved-state controller are kept here, because
 * ViewModel's own tag bag is package-private in androidx.lifecycle.
 */
public abstract class ViewModelBase extends ViewModel {
    public final HashMap<String, Object> tags = new HashMap<>();

    public Object getTag(String key) {
        synchronized (tags) {
            return tags.get(key);
        }
    }

    @Override
    protected final void onCleared() {
        // As ViewModel does with its own tags: closeable tags are closed before cancel() runs.
        synchronized (tags) {
            for (Object tag : tags.values()) {
                if (tag instanceof AutoCloseable) {
                    try {
                        ((AutoCloseable) tag).close();
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        cancel();
    }

    // Called once when the view model is cleared; a subclass with work running stops it here.
    public void cancel() {
    }
}
