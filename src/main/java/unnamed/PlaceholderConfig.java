/*
 * Empty subclass of BaseConfig that adds no fields or behavior.
 */
package unnamed;

public final class PlaceholderConfig extends BaseConfig {
}
