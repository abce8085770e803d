package unnamed;

/**
 * The scheme settings that SecureKeyGenerator256 carries beside its random; it declares nothing
 * that is called.
 */
public interface GeneratorSettings {
}
