package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

/**
 * A Source which forwards data from another Source, but throws an {@link IOException} if the amount
 * of data forwarded does not match an expected length.
 */
public final class FixedLengthSource extends ForwardingSource {

	/**
	 * The expected number of bytes in the input. Bytes read after this limit results in an error.
	 */
	public final long expectedLength;
	/**
	 * Whether {@link #expectedLength} represents a limit or an exact length. If {@code true},
	 * reading data beyond {@link #expectedLength} returns {@code -1}.
	 */
	public final boolean limited;
	/**
	 * The number of bytes read from the input so far.
	 */
	public long bytesRead;

	/**
	 * Creates a new instance.
	 *
	 * @param source the source from which to read
	 * @param expectedLength the expected number of bytes in the input
	 * @param limited whether this source's end corresponds to {@code expectedLength}
	 */
	public FixedLengthSource(Source source, long expectedLength, boolean limited) {
		super(source);
		this.expectedLength = expectedLength;
		this.limited = limited;
	}

	@Override
	public final long read(Buffer buffer, long byteCount) {
		try {
			// Once more than expectedLength bytes have been counted, ask the delegate for nothing,
			// so the overshoot check below fails again on every later call.
			if (bytesRead > expectedLength) {
				byteCount = 0;
			} else if (limited) {
				long remaining = expectedLength - bytesRead;
				if (remaining == 0) {
					return -1;
				}
				byteCount = Math.min(byteCount, remaining);
			}
			long count = delegate().read(buffer, byteCount);
			if (count != -1) {
				bytesRead += count;
			}
			// Fails on a short stream (end of input before expectedLength) or an overshoot.
			// Example: expected 100, read 90, delegate returns 20, so bytesRead is 110 and the
			// message is "expected 100 bytes but got 110".
			if ((bytesRead < expectedLength && count == -1) || bytesRead > expectedLength) {
				if (count > 0 && bytesRead > expectedLength) {
					// Discard reported extra data.
					long bufferSize = buffer.size();
					long excessSize = bytesRead - expectedLength;
					Buffer excess = new Buffer();
					excess.writeAll(buffer);
					buffer.write(excess, bufferSize - excessSize);
					excess.skip(excess.size());
				}
				throw new IOException(new StringBuilder("expected ").append(expectedLength).append(" bytes but got ")
						.append(bytesRead).toString());
			}
			return count;
		} catch (Throwable t) {
			// Lets the IOException escape unchanged although read declares no checked exception.
			throw sneakyThrow(t);
		}
	}

	// Rethrows checked exceptions that the overridden method does not declare.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
