package unnamed;

/**
 * What the app's own ASN.1 copies hold and write: anything that gives an Asn1Encodable.
 */
public interface Asn1Primitive {
    Asn1Encodable toEncodable();
}
