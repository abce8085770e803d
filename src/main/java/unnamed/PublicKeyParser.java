package unnamed;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.pqc.crypto.util.PublicKeyFactory;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

public final class PublicKeyParser {
    private PublicKeyParser() {
    }

    // A MAYO public key from its X.509 key info; its parameter set comes from the identifier.
    public static PublicKeyData createKey(SubjectPublicKeyInfo keyInfo) {
        KeyParameters parameters = KeyParameters.forOid(keyInfo.getAlgorithm().getAlgorithm());
        if (parameters == null) {
            throw new IllegalArgumentException("unknown key algorithm: " + keyInfo.getAlgorithm().getAlgorithm());
        }
        try {
            return new PublicKeyData(parameters, ASN1OctetString.getInstance(keyInfo.parsePublicKey()).getOctets());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // The key parameters of an X.509 public key info.
    public static AsymmetricKeyParameter parse(SubjectPublicKeyInfo keyInfo) {
        try {
            return PublicKeyFactory.createKey(keyInfo);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
