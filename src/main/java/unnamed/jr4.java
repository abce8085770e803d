/*
 * Maps an XMSS tree digest name, spelled as Bouncy Castle's XMSSKeyParameters constants spell it,
 * to an AlgorithmIdentifier that carries the matching NIST hash OID.
 */
package unnamed;

import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.pqc.crypto.xmss.XMSSKeyParameters;

public final class jr4 {
    private jr4() {
    }

    // The algorithm identifier of an XMSS tree digest, by its name.
    public static AlgorithmIdentifier e(String treeDigest) {
        // The match is exact and case-sensitive, and a null name fails with NullPointerException
        // on this first equals call.
        if (treeDigest.equals(XMSSKeyParameters.SHA_256)) {
            return new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha256);
        }
        if (treeDigest.equals(XMSSKeyParameters.SHA_512)) {
            return new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha512);
        }
        if (treeDigest.equals(XMSSKeyParameters.SHAKE128)) {
            return new AlgorithmIdentifier(NISTObjectIdentifiers.id_shake128);
        }
        if (treeDigest.equals(XMSSKeyParameters.SHAKE256)) {
            return new AlgorithmIdentifier(NISTObjectIdentifiers.id_shake256);
        }
        // Any name other than the four known digests ends here, including one that differs only in
        // case, and the message carries the name.
        throw new IllegalArgumentException("unknown tree digest: " + treeDigest);
    }
}
