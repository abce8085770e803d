/*
 * Wraps Dilithium public-key parameters as a Java PublicKey. The algorithm name is the parameter
 * set's name in upper case, and the encoding is the X.509 SubjectPublicKeyInfo built from the
 * parameters.
 */
package unnamed;

import java.io.IOException;
import java.security.PublicKey;

import org.bouncycastle.pqc.crypto.crystals.dilithium.DilithiumPublicKeyParameters;
import org.bouncycastle.pqc.crypto.util.SubjectPublicKeyInfoFactory;
import org.bouncycastle.util.Strings;

/**
 * A Dilithium public key as KeyFactorySpi builds it, encoded as X.509.
 */
public final class SchemePublicKey implements PublicKey {
    public DilithiumPublicKeyParameters params;

    @Override
    public String getAlgorithm() {
        return Strings.toUpperCase(params.getParameters().getName());
    }

    @Override
    public String getFormat() {
        return "X.509";
    }

    @Override
    public byte[] getEncoded() {
        try {
            return SubjectPublicKeyInfoFactory.createSubjectPublicKeyInfo(params).getEncoded();
        } catch (IOException e) {
            // Key.getEncoded allows null when no encoding can be given.
            return null;
        }
    }
}
