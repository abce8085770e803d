package unnamed;

/*
 * Stands in for media3's internal event dispatcher of a media source, which is not public there:
 * what ActionTask's role reads of it.
 */
public abstract class EventDispatcherBase {
    public Listeners listeners;

    public static void dispatchTo(DispatchEvent event, EventDispatcherBase dispatcher, Object listener, Object extra) {
        event.dispatch(listener, extra);
    }

    public interface Listeners {
        void forEachListener(ListenerAction action);
    }
}
