package unnamed;

/** The callback a media3 session reaches one controller through. */
public interface mj2 {
}
