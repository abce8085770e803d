package unnamed;

/**
 * Holder whose roles its users pick; as a match result it keeps the regex matcher.
 */
public class IsolatedViewTypeMap {
    public Object matcher;
}
