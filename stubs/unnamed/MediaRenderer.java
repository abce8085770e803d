package unnamed;

/*
 * Stands in for media3's internal renderer, which is not public there: what ActionTask's role
 * reads of it.
 */
public final class MediaRenderer {
    // first: the handler of the events, second: their listener.
    public DrawableHelper eventHelper;
}
