package unnamed;

import java.security.SecureRandom;

public final class SecureKeyGenerator256 extends CodecList {

    public final GeneratorSettings settings;

    public SecureKeyGenerator256(SecureRandom random, GeneratorSettings settings) {
        // The fixed 256 matches the class name; settings are only stored.
        super(256, random);
        this.settings = settings;
    }
}
