package unnamed;

/*
 * Stands in for the event that media3's controller runs on each of its player listeners (its
 * ListenerSet's event, under the shrunk name that ConsumerAction implements).
 */
public interface EventConsumer {
    void accept(Object listener);
}
