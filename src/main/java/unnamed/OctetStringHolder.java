/*
 * Wraps bytes as an ASN.1 object whose primitive form is a DER OCTET STRING. The held octets pass
 * through CoroutineLauncher.copy both on construction and on encoding.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DEROctetString;

public final class OctetStringHolder extends ASN1Object {
    public final byte[] octets;

    public OctetStringHolder(byte[] octets) {
        this.octets = CoroutineLauncher.copy(octets);
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        return new DEROctetString(CoroutineLauncher.copy(this.octets));
    }
}
