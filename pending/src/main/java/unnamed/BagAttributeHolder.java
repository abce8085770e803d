package unnamed;

import java.util.Enumeration;

/**
 * Attributes keyed by ASN.1 identifier, plus a friendly name, on a bag entry.
 */
public interface BagAttributeHolder {
    Asn1Value getBagAttribute(Asn1Identifier oid);

    Enumeration getBagAttributeKeys();

    void setBagAttribute(Asn1Identifier oid, Asn1Value attribute);

    void setFriendlyName(String name);

    boolean hasFriendlyName();
}
