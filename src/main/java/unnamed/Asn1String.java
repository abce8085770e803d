/*
 * Implemented by ASN.1 types whose value can be read as a Java String.
 */
package unnamed;

public interface Asn1String {
    String getString();
}
