/*
 * Supplies a value as text through getString.
 */
package unnamed;

public interface TextValue {
    String getString();
}
