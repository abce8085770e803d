package unnamed;

import kotlin.Lazy;

/**
 * A value computed on first use.
 */
public interface bh4 extends Lazy {
}
