package unnamed;

/**
 * Gives the inset of a shape's stroke, by which its corners shrink.
 */
public interface bd2 {
    float k();
}
