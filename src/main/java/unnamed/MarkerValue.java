package unnamed;

import android.util.Log;

import androidx.media3.session.SessionResult;

import com.google.common.util.concurrent.FutureCallback;

/** Kind 5: the result of a custom command that a notification button sent, warned of unless it succeeded. */
public final class MarkerValue implements FutureCallback {
    public final String name;
    public final byte kind;

    public MarkerValue(String name, byte kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        if (((SessionResult) result).resultCode != SessionResult.RESULT_SUCCESS) {
            Log.w("MediaNtfMng", "custom command " + name + " not successful: " + ((SessionResult) result).resultCode);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        Log.w("MediaNtfMng", "custom command " + name + " failed", error);
    }
}
