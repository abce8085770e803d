/*
 * Holds shared duration constants: a companion object and the ±(2^62−1) millisecond bounds encoded
 * by Duration.encodeMillis.
 */
package unnamed;

public abstract class Duration2 implements Comparable {
    public static final DurationCompanion unit = new DurationCompanion((byte) 23);
    public static final long maxPositive = Duration.encodeMillis(4611686018427387903L);
    public static final long maxNegative = Duration.encodeMillis(-4611686018427387903L);
}
