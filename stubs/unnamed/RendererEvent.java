package unnamed;

/*
 * Stands in for media3's internal event of a renderer, which is not public there: what
 * ActionTask's role reads of it.
 */
public interface RendererEvent {
}
