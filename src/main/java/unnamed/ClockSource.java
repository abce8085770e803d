/*
 * Supplies a time reading and a duration as longs, with units and meaning left to each
 * implementation.
 */
package unnamed;

public interface ClockSource {

  long getTime();

  long getDuration();
}
