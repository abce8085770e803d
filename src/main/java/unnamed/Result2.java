package unnamed;

/**
 * What an animation has run on, as its end is reported.
 */
public interface Result2 {
}
