/*
 * Holds an insertion-ordered, duplicate-free set of entries together with the qualified names of
 * the CardDAV supported-address-data and address-data-type elements.
 */
package unnamed;

import java.util.LinkedHashSet;

import javax.xml.namespace.QName;

public final class CardDavSupportedData implements XmlElement {

    public final LinkedHashSet entries;

    public CardDavSupportedData(LinkedHashSet entries) {
        this.entries = entries;
    }
    /**
     * Renders the entries between square brackets, separated by a comma and a space.
     */
    @Override
    public final String toString() {
        return StringUtils.appendReturningParam(new StringBuilder("["), CollectionUtils.joinToString(
                entries, ", ", null, null, null, 62), ']');
    }
    public static final QName SUPPORTED_ADDRESS_DATA = new QName("urn:ietf:params:xml:ns:carddav", "supported-address-data");
    public static final QName ADDRESS_DATA_TYPE = new QName("urn:ietf:params:xml:ns:carddav", "address-data-type");
}
