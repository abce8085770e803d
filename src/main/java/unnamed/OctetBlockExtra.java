package unnamed;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;

/**
 * The optional public part of a VersionedOctetBlock: one octet string inside a sequence.
 */
public final class OctetBlockExtra extends ASN1Object {
    public byte[] value;

    public OctetBlockExtra() {
    }

    public OctetBlockExtra(byte[] value) {
        this.value = CoroutineLauncher.copy(value);
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return new DERSequence(new DEROctetString(value));
    }
}
