package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;

/**
 * Base of the app's own copies of BouncyCastle's ASN.1 primitives (an octet, character string,
 * set or tagged object), whose encoding hooks are package-private in BouncyCastle. Each writes its
 * own DER; toASN1Primitive() hands BouncyCastle that encoding parsed.
 */
public abstract class Asn1Encodable extends ASN1Object implements Asn1Primitive {
    public abstract boolean isConstructed();

    public abstract int encodedLength(boolean withTag);

    public abstract void encode(Asn1OutputStream out, boolean withTag);

    public boolean asn1Equals(Asn1Encodable other) {
        return Arrays.equals(toDer(), other.toDer());
    }

    // The form that is written in DER: the object itself unless it holds others.
    public Asn1Encodable unwrap() {
        return this;
    }

    // The form that is written with definite lengths.
    public Asn1Encodable toDLObject() {
        return this;
    }

    @Override
    public Asn1Encodable toEncodable() {
        return this;
    }

    public final byte[] toDer() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        encode(new Asn1OutputStream(bytes), true);
        return bytes.toByteArray();
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        try {
            return ASN1Primitive.fromByteArray(toDer());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
