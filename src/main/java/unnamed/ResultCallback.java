package unnamed;

import androidx.activity.result.ActivityResultCallback;

import com.dravenex.hfiles.webshare.WebShareActivity;

/**
 * Activity result callbacks chosen by kind: 2 is the web share screen's local-network permission
 * answer.
 */
public final class ResultCallback implements ActivityResultCallback<Object> {
    public final Object target;
    public final byte kind;

    public ResultCallback(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        WebShareActivity activity = (WebShareActivity) this.target;
        activity.isPermissionRequestPending = false;
        boolean startPending = activity.isServerStartPending;
        activity.isServerStartPending = false;
        // A refusal that the app-op still reports leads to the dialog that opens settings.
        if (Boolean.TRUE.equals(result) || !activity.hasLocalNetworkAccess()) {
            if (startPending) {
                WebShareClickListener.startServer(activity);
            }
        } else {
            activity.showLocalNetworkPermissionDialog();
        }
    }
}
