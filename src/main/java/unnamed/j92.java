package unnamed;

/**
 * Hands out the app's loggers by class, from one registry.
 */
public final class j92 {
    private static final LoggerRegistry registry = new LoggerRegistry();

    private j92() {
    }

    public static Logger2 b(Class type) {
        return registry.getLogger(type.getName());
    }
}
