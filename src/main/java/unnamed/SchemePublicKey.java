package unnamed;

import java.io.IOException;
import java.security.PublicKey;

import org.bouncycastle.pqc.crypto.hqc.HQCPublicKeyParameters;
import org.bouncycastle.pqc.crypto.util.SubjectPublicKeyInfoFactory;
import org.bouncycastle.util.Strings;

/**
 * An HQC public key as KeyFactorySpi builds it, encoded as X.509.
 */
public final class SchemePublicKey implements PublicKey {
    public HQCPublicKeyParameters params;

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
            return null;
        }
    }
}
