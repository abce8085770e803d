/*
 * Declares an empty interface that types implement as a marker; it adds no members.
 */
package unnamed;

public interface BaseItem {
}
