// Stands in for dav4jvm's Property, the type of every WebDAV property value that its parsers make;
// dav4jvm is not served by Maven Central.
package unnamed;

public interface XmlElement {
}
