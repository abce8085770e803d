package unnamed;

/*
 * Stands in for media3's internal listener of a renderer's output, which is not public there: what
 * ActionTask's role reads of it.
 */
public final class RendererListener {
    public Object renderer;
}
