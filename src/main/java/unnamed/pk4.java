package unnamed;

/** A media3 timeline period. */
public class pk4 {
}
