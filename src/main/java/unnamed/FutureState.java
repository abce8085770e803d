package unnamed;

/**
 * The state of a future: its value once set, the listeners to run on completion and the threads
 * waiting in get. The three fields are only changed through compare-and-set (HFilesUtil.casValue,
 * casListeners, casWaiters).
 */
public class FutureState {
    public volatile Object value;
    public volatile ListenerNode listeners;
    public volatile ThreadNode waiters;
}
