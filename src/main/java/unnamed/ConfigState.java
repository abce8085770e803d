/*
 * Holds a name alongside options whose type can produce a copy of itself.
 */
package unnamed;

/**
 * Named options.
 */
public class ConfigState {
    public final Options options;
    public final String name;

    public ConfigState(Options options, String name) {
        this.options = options;
        this.name = name;
    }

    public interface Options {
        Options copy();
    }
}
