package unnamed;

/**
 * A media3 value that saves itself to a Bundle, as the bundle creators rebuild it.
 */
public interface BundleStorable extends Bundleable {
}
