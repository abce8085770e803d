/*
 * Holds an OCTET STRING's contents and rejects null at construction. Two instances are equal when
 * their byte arrays match element by element, and the hash comes from CoroutineLauncher.hash.
 */
package unnamed;

/**
 * An ASN.1 OCTET STRING of the app's own: the contents c.
 */
public abstract class g1 extends Asn1Encodable {
    /**
     * A shared zero-length array, so it holds no elements that could change.
     */
    public static final byte[] q = new byte[0];
    public final byte[] c;

    public g1(byte[] contents) {
        if (contents == null) {
            throw new NullPointerException("'string' cannot be null");
        }
        this.c = contents;
    }

    @Override
    public int hashCode() {
        return CoroutineLauncher.hash(c);
    }

    @Override
    public boolean asn1Equals(Asn1Encodable other) {
        return other instanceof g1 && java.util.Arrays.equals(c, ((g1) other).c);
    }
}
