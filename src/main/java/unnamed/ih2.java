package unnamed;

/** media3's media load data. */
public class ih2 {
}
