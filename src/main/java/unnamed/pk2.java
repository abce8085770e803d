package unnamed;

/** A media3 media period id. */
public class pk2 {
}
