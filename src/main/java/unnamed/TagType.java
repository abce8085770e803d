/*
 * An enum with no constants, so it has no instances.
 */
package unnamed;

public enum TagType {
}
