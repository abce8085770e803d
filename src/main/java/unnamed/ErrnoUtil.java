package unnamed;

import android.system.ErrnoException;
import android.system.OsConstants;

/** Utility methods related to errnos from {@link OsConstants} or {@link ErrnoException}. */
public abstract class ErrnoUtil {

	/** Returns whether the throwable is an {@link ErrnoException} with {@link OsConstants#EACCES}. */
	public static boolean isPermissionDenied(final Throwable exception) {
		return isAccessDenied(exception);
	}

	private static boolean isAccessDenied(final Throwable exception) {
		// This checks only the throwable itself, not its causes. It returns false for null, for
		// other exception types and for any other errno.
		return exception instanceof ErrnoException
				&& ((ErrnoException) exception).errno == OsConstants.EACCES;
	}
}
