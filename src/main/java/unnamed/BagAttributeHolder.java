/*
 * Declares access to ASN.1 attributes keyed by object identifier, and lets a caller set or check a
 * friendly name.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import java.util.Enumeration;

public interface BagAttributeHolder {
    ASN1Encodable getBagAttribute(ASN1ObjectIdentifier oid);

    Enumeration getBagAttributeKeys();

    void setBagAttribute(ASN1ObjectIdentifier oid, ASN1Encodable attribute);

    void setFriendlyName(String name);

    boolean hasFriendlyName();
}
