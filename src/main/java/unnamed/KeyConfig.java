package unnamed;

/**
 * The parameter set of KeyPairParams; nothing of it is read there.
 */
public final class KeyConfig {
}
