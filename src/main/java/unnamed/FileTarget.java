/*
 * Declares an interface with no members, which can serve only as a marker type.
 */
package unnamed;

public interface FileTarget {
}
