/*
 * Subclasses Bouncy Castle's ASN1ObjectIdentifier, passing the dotted identifier string to it.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public class ObjectIdentifier extends ASN1ObjectIdentifier {
    public ObjectIdentifier(String identifier) {
        super(identifier);
    }
}
