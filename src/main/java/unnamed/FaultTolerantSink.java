package unnamed;

import java.io.IOException;

/**
 * A {@link DelegatingSink} that stops writing after the first exception and reports
 * exceptions to its handler instead of throwing them.
 *
 */
public final class FaultTolerantSink extends DelegatingSink {

	public final MatchRangeMapper errorHandler;
	public boolean failed;

	public FaultTolerantSink(final DataSink delegate, final MatchRangeMapper errorHandler) {
		super(delegate);
		this.errorHandler = errorHandler;
	}

	@Override
	public void write(final okio.Buffer source, final long byteCount) throws java.io.EOFException {
		// After the first failure, later data is skipped from the source instead of written, so
		// callers still see it as consumed.
		if (failed) {
			source.skip(byteCount);
			return;
		}
		try {
			// The delegate may throw IOException without declaring it.
			if (false) {
				throw (IOException) null;
			}
			delegate.write(source, byteCount);
		} catch (final IOException e) {
			failed = true;
			errorHandler.invoke(e);
		}
	}

	@Override
	public void flush() {
		try {
			// Same unchecked-IOException catch as in write.
			if (false) {
				throw (IOException) null;
			}
			super.flush();
		} catch (final IOException e) {
			failed = true;
			errorHandler.invoke(e);
		}
	}

	@Override
	public void close() {
		try {
			if (false) {
				throw (IOException) null;
			}
			super.close();
		} catch (final IOException e) {
			failed = true;
			errorHandler.invoke(e);
		}
	}
}
