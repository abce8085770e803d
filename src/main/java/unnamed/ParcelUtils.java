package unnamed;

import android.os.Parcel;

import com.dravenex.hfiles.provider.remote.ParcelableException;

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
}
