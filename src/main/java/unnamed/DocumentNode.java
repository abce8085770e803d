package unnamed;

/**
 * A node of a parsed SVG document, named by its element name.
 */
public abstract class DocumentNode {
    public abstract String getNodeName();
}
