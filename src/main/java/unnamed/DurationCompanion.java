/*
 * Holds a single byte kind set at construction and nothing else.
 */
package unnamed;

public final class DurationCompanion {
    public final byte kind;

    public DurationCompanion(byte kind) {
        this.kind = kind;
    }
}
