/*
 * Exposes twenty-four ISO/IEC object identifiers from Bouncy Castle as static fields. Sixteen
 * Classic McEliece variants fill f through u, and eight FrodoKEM variants fill v through C.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.internal.asn1.iso.ISOIECObjectIdentifiers;

/**
 * The ISO/IEC identifiers of Classic McEliece and FrodoKEM, under the names Asn1Registry reads them by.
 */
public final class iv1 {
    /**
     * Each McEliece parameter set takes four fields in a row: the plain OID, then its f, pc and
     * pcf forms. Four sets times four forms gives the sixteen fields f through u.
     */
    public static final ASN1ObjectIdentifier f = ISOIECObjectIdentifiers.mceliece460896;
    public static final ASN1ObjectIdentifier g = ISOIECObjectIdentifiers.mceliece460896f;
    public static final ASN1ObjectIdentifier h = ISOIECObjectIdentifiers.mceliece460896pc;
    public static final ASN1ObjectIdentifier i = ISOIECObjectIdentifiers.mceliece460896pcf;
    public static final ASN1ObjectIdentifier j = ISOIECObjectIdentifiers.mceliece6688128;
    public static final ASN1ObjectIdentifier k = ISOIECObjectIdentifiers.mceliece6688128f;
    public static final ASN1ObjectIdentifier l = ISOIECObjectIdentifiers.mceliece6688128pc;
    public static final ASN1ObjectIdentifier m = ISOIECObjectIdentifiers.mceliece6688128pcf;
    public static final ASN1ObjectIdentifier n = ISOIECObjectIdentifiers.mceliece6960119;
    public static final ASN1ObjectIdentifier o = ISOIECObjectIdentifiers.mceliece6960119f;
    public static final ASN1ObjectIdentifier p = ISOIECObjectIdentifiers.mceliece6960119pc;
    public static final ASN1ObjectIdentifier q = ISOIECObjectIdentifiers.mceliece6960119pcf;
    public static final ASN1ObjectIdentifier r = ISOIECObjectIdentifiers.mceliece8192128;
    public static final ASN1ObjectIdentifier s = ISOIECObjectIdentifiers.mceliece8192128f;
    public static final ASN1ObjectIdentifier t = ISOIECObjectIdentifiers.mceliece8192128pc;
    public static final ASN1ObjectIdentifier u = ISOIECObjectIdentifiers.mceliece8192128pcf;
    /**
     * The FrodoKEM fields pair the 976 and 1344 sizes. The SHAKE variants come first, plain and
     * then e-prefixed, and the AES variants follow in the same order, ending at C.
     */
    public static final ASN1ObjectIdentifier v = ISOIECObjectIdentifiers.frodokem976_shake;
    public static final ASN1ObjectIdentifier w = ISOIECObjectIdentifiers.frodokem1344_shake;
    public static final ASN1ObjectIdentifier x = ISOIECObjectIdentifiers.efrodokem976_shake;
    public static final ASN1ObjectIdentifier y = ISOIECObjectIdentifiers.efrodokem1344_shake;
    public static final ASN1ObjectIdentifier z = ISOIECObjectIdentifiers.frodokem976_aes;
    public static final ASN1ObjectIdentifier A = ISOIECObjectIdentifiers.frodokem1344_aes;
    public static final ASN1ObjectIdentifier B = ISOIECObjectIdentifiers.efrodokem976_aes;
    public static final ASN1ObjectIdentifier C = ISOIECObjectIdentifiers.efrodokem1344_aes;

    /**
     * The constructor is private, so the class serves only as a holder of these constants.
     */
    private iv1() {
    }
}
