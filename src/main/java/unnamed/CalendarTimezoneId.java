/*
 * Value type for the CalDAV calendar-timezone-id property: it wraps one identifier string,
 * possibly null, and exposes the property's qualified name as a constant built once in the static
 * initializer. Equality, hashing and toString all depend only on that identifier.
 */
package unnamed;

import javax.xml.namespace.QName;

public final class CalendarTimezoneId 
    implements XmlElement {

    public static final QName CALDAV_PROPERTY;
    public final String identifier;

    public CalendarTimezoneId(String str) {
        identifier = str;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance short-circuits to true; otherwise the other object must be of this
        // class with an equal identifier.
        if (this != obj) {
            if (!(obj instanceof CalendarTimezoneId)) return false;
                else if (!FileUtils.areEqual(
                        identifier,
                        ((CalendarTimezoneId) obj)
                            .identifier)
                        ) {

                    return false;
            }
        }
        
        return true;
    }

    @Override
    public final int hashCode() {
        String str = identifier;
        
        return str == null
            ? 0 :
            str.hashCode();
    }

    @Override
    public final String toString() {
        return StringUtils.appendWithSuffix(
            new StringBuilder(
                "CalendarTimezoneId(identifier="),
                identifier, ')');
    }


    static {
        CALDAV_PROPERTY = new QName(
            "urn:ietf:params:xml:ns:caldav", "calendar-timezone-id");
    }
}
