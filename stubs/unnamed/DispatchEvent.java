package unnamed;

/*
 * Stands in for media3's internal event that a media source's dispatcher hands each listener,
 * which is not public there: what ActionTask's role reads of it.
 */
public interface DispatchEvent {
    void dispatch(Object listener, Object extra);
}
