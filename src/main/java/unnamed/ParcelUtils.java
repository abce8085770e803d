package unnamed;

import android.os.Parcel;

import com.dravenex.hfiles.provider.remote.ParcelableException;
import com.google.common.base.Preconditions;

public final class ParcelUtils {
    private ParcelUtils() {
    }

    // The call's failure, after its result, as an out-parameter.
    public static void writeResult(Parcel reply, ParcelableException exception) {
        BaseComponent.writeTypedObject(reply, exception, 1);
    }

    // Whether a run has ended, in success or failure, so that it may be set back to pending.
    public static boolean isSuccess(OperationResult result) {
        return result instanceof SuccessResult || result instanceof FailureResult;
    }

    public static void checkNotNull(Object reference) {
        Preconditions.checkNotNull(reference);
    }

    public static void checkNotNull(String message, Object reference) {
        Preconditions.checkNotNull(reference, message);
    }

    public static void checkState(boolean expression) {
        Preconditions.checkState(expression);
    }

    public static void checkArgument(boolean expression) {
        Preconditions.checkArgument(expression);
    }
}
