package unnamed;

/**
 * Hands out loggers by name.
 */
public interface ht1 {
    Logger2 getLogger(String name);
}
