/*
 * A single shared Logger2 that reports its name as "NOP"; the private constructor allows no other
 * instance.
 */
package unnamed;

/**
 * The logger that drops everything.
 */
public final class NopLogger implements Logger2 {
    public static final NopLogger INSTANCE = new NopLogger();

    private NopLogger() {
    }

    @Override
    public String getName() {
        return "NOP";
    }
}
