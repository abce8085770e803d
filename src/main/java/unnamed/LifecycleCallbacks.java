package unnamed;

/**
 * Hears a property that changed, and a path that went away.
 */
public interface LifecycleCallbacks {
    void onPropertyChanged(String name, String reason);

    void remove(String contentPath);
}
