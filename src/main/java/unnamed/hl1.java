package unnamed;

/**
 * A function of two arguments.
 */
public interface hl1 {
    Object h(Object first, Object second);
}
