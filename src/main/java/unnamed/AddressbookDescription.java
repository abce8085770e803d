/*
 * Value holder for a CardDAV addressbook-description XML element, identified by the NAME qualified
 * name in the urn:ietf:params:xml:ns:carddav namespace. Equality and hash depend only on
 * description, which may be null.
 */
package unnamed;

import javax.xml.namespace.QName;

import kotlin.jvm.internal.Intrinsics;

public final class AddressbookDescription implements XmlElement {
    public static final QName NAME = new QName("urn:ietf:params:xml:ns:carddav", "addressbook-description");
    public final String description;

    public AddressbookDescription(String description) {
        this.description = description;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof AddressbookDescription)) {
            return false;
        } else {
            AddressbookDescription other = (AddressbookDescription) o;
            // Intrinsics.areEqual treats two nulls as equal, so two instances with null
            // descriptions are equal.
            if (!Intrinsics.areEqual(this.description, other.description)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        String description = this.description;
        int hash;
        // A null description hashes to 0, which keeps the hash consistent with equals.
        if (description == null) {
            hash = 0;
        } else {
            hash = description.hashCode();
        }

        return hash;
    }

    @Override
    public String toString() {
        // Produces text such as AddressbookDescription(description=abc).
        return StringBuilderUtil.appendAndBuild(new StringBuilder("AddressbookDescription(description="), this.description, ')');
    }
}
