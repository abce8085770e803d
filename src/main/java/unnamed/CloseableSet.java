package unnamed;

import java.util.LinkedHashSet;

/**
 * The closeables a scope keeps until it is closed.
 */
public class CloseableSet extends LinkedHashSet {
}
