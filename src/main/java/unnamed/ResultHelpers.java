package unnamed;

import kotlin.Result;

public final class ResultHelpers {
    // The exception of a failed kotlin.Result value, or null for a success.
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
