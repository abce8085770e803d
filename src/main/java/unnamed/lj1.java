package unnamed;

/** A media3 load event: its window index (d) and media period id (q). */
public class lj1 {
    public int d;
    public Object q;
}
