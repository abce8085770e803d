/*
 * Immutable snapshot of position, buffered position and duration as longs; UNSET fills all three
 * with one sentinel, and each instance gets a fresh DataCursor.
 */
package unnamed;

public final class PositionState {
  public static final PositionState UNSET = new PositionState(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L);
  public final long position;
  public final long bufferedPosition;
  public final long duration;
  public final DataCursor listeners;

  public PositionState(
    long position,
    long bufferedPosition,
    long duration) {
    this.position = position;
    this.bufferedPosition = bufferedPosition;
    this.duration = duration;
    this.listeners = new DataCursor();
  }
}
