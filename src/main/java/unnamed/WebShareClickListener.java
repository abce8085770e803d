/*
 * One listener class serves several controls of the web share screen. In onClick(View) the kind
 * byte picks the action, while the dialog onClick opens settings whatever the kind is. The server
 * is started and stopped through WebShareService intents. Whether it runs, and its URL, are read
 * from the service's static state holders.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.webshare.WebShareActivity;
import com.dravenex.hfiles.webshare.WebShareService;

/**
 * The web share screen's handlers, chosen by kind: 0 the back button, 1 the start/stop button, 2
 * the copy-URL button, 15 the permission dialog's open-settings button.
 */
public final class WebShareClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    // The permission Android 17 asks for before an app may reach devices on the local network.
    public static final String LOCAL_NETWORK_PERMISSION = "android.permission.ACCESS_LOCAL_NETWORK";

    public final WebShareActivity activity;
    public final byte kind;

    public WebShareClickListener(WebShareActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * ContextCompat calls startForegroundService from API 26 and startService before it; the
     * started service then has to call startForeground.
     */
    public static void startServer(WebShareActivity activity) {
        ContextCompat.startForegroundService(activity, new Intent(activity, WebShareService.class));
    }

    @Override
    public void onClick(View view) {
        WebShareActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                // Boolean.TRUE.equals treats a null state as not running, so the first tap starts
                // the server.
                if (Boolean.TRUE.equals(WebShareService.serverRunningState.getValue())) {
                    activity.stopService(new Intent(activity, WebShareService.class));
                    return;
                }
                if (activity.hasLocalNetworkAccess()) {
                    // The server starts from the permission answer, once it is granted.
                    if (!activity.isPermissionRequestPending) {
                        // The pending flag is set before launch, so a second tap while the request
                        // is open does nothing.
                        activity.isPermissionRequestPending = true;
                        activity.isServerStartPending = true;
                        activity.permissionLauncher.launch(LOCAL_NETWORK_PERMISSION);
                    }
                    return;
                }
                startServer(activity);
                return;
            // Every kind other than 0 and 1 ends here and copies the URL.
            default:
                String url = (String) WebShareService.serverUrlState.getValue();
                // While no URL is published there is nothing to copy, and the tap is ignored
                // without a message.
                if (url == null || url.length() == 0) {
                    return;
                }
                ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
                // The clip's label is the screen title; its text is the raw URL.
                clipboard.setPrimaryClip(ClipData.newPlainText(activity.getString(R.string.web_share_title), url));
                UiUtils.showMessage(activity, activity.getString(R.string.web_share_url_copied), 0);
                return;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WebShareActivity activity = this.activity;
        // The package: URI opens this app's own details page, where its permissions can be
        // granted.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        // If both launches fail, the exception is swallowed instead of being thrown out of the
        // click.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            // Fall back to the general settings screen.
            try {
                activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
            } catch (Exception ignored) {
            }
        }
    }
}
