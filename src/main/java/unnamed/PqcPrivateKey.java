package unnamed;

import java.io.IOException;
import java.security.PrivateKey;

import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.pqc.crypto.crystals.dilithium.DilithiumPrivateKeyParameters;
import org.bouncycastle.pqc.crypto.util.PrivateKeyInfoFactory;
import org.bouncycastle.util.Strings;

/**
 * A Dilithium private key as PqcKeyFactory builds it: its parameters and the attributes of its key info, encoded
 * as PKCS#8.
 */
public final class PqcPrivateKey implements PrivateKey {
    public ASN1Set attributes;
    public DilithiumPrivateKeyParameters params;

    @Override
    public String getAlgorithm() {
        return Strings.toUpperCase(params.getParameters().getName());
    }

    @Override
    public String getFormat() {
        return "PKCS#8";
    }

    @Override
    public byte[] getEncoded() {
        try {
            return PrivateKeyInfoFactory.createPrivateKeyInfo(params, attributes).getEncoded();
        } catch (IOException e) {
            return null;
        }
    }
}
