/*
 * The key's algorithm name and its X.509 encoding both come from the KeyParameters held in
 * params.parameters.
 */
package unnamed;

import java.io.IOException;
import java.security.PublicKey;

import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.util.Strings;

/**
 * A MAYO public key as KeyFactoryImpl builds it, encoded as X.509 with its key in an octet string.
 */
public final class XdhPublicKey implements PublicKey {
    public PublicKeyData params;

    @Override
    public String getAlgorithm() {
        // params.parameters must be a KeyParameters, or this cast throws ClassCastException.
        return Strings.toUpperCase(((KeyParameters) params.parameters).parameters.getName());
    }

    @Override
    public String getFormat() {
        return "X.509";
    }

    @Override
    public byte[] getEncoded() {
        KeyParameters parameters = (KeyParameters) params.parameters;
        try {
            // The algorithm identifier carries the OID alone, with no parameters, and the raw key
            // bytes are wrapped in a DER octet string.
            return new SubjectPublicKeyInfo(new AlgorithmIdentifier(parameters.oid), new DEROctetString(params.keyBytes))
                .getEncoded();
        } catch (IOException e) {
            // Returns null instead of throwing when encoding fails.
            return null;
        }
    }
}
