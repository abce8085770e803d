/*
 * Stops WebShareService when the stop broadcast from the service's notification action arrives;
 * any other action is ignored.
 */
package com.dravenex.hfiles.webshare;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.Checks;
import unnamed.MutableObservableValue;

public final class WebShareReceiver extends BroadcastReceiver {
    public static final int STOP_REQUEST_CODE = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (Checks.isEqual(intent.getAction(), "com.dravenex.hfiles.webshare.STOP")) {
            MutableObservableValue runningState = WebShareService.serverRunningState;
            // Stopping the service runs its onDestroy, which shuts the server down and resets the
            // shared state.
            context.stopService(new Intent(context, (Class<?>) WebShareService.class));
        }
    }
}
