package unnamed;

/**
 * Holds a value that BackgroundTask's kind 0 looks at before it takes the holder's result.
 */
public final class ViewModelBase2 {
    public Object value;
}
