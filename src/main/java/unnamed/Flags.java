/*
 * Defines the zero FLAG_NONE constant; loading the class also requests an SLF4J logger.
 */
package unnamed;

import org.slf4j.LoggerFactory;

public abstract class Flags {

    public static final int FLAG_NONE = 0;

    static {
        LoggerFactory.getLogger(Flags.class);
    }
}
