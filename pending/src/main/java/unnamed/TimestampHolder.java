package unnamed;

/**
 * Plain mutable holder for a single time value, with no checks.
 */
public final class TimestampHolder implements Timestamped
{
	public long timeMillis;
}
