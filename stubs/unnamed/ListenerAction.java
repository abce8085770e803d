package unnamed;

/*
 * Stands in for media3's internal action run on each listener of a dispatcher, which is not public
 * there: what ActionTask's role reads of it.
 */
public interface ListenerAction {
    void run(Object listener, Object extra);
}
