package com.dravenex.hfiles.installer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;

import com.dravenex.hfiles.R;

import unnamed.ApkInstaller;
import unnamed.HFilesUtil;

/**
 * Gets the status of a PackageInstaller session that ApkInstaller committed: starts the system's
 * confirmation when the user has to act, and reports success or failure, in the activity that
 * asked for the install while it is still there.
 */
public final class PackageInstallerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Activity activity = ApkInstaller.INSTANCE.getActivityRef() != null ? ApkInstaller.INSTANCE.getActivityRef().get() : null;
        Context target = activity != null && !activity.isFinishing() ? activity : context;
        int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
        if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
            Intent confirmation = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            if (confirmation != null) {
                if (target == context) {
                    confirmation.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                target.startActivity(confirmation);
            }
        } else if (status == PackageInstaller.STATUS_SUCCESS) {
            HFilesUtil.showMessage(target, context.getString(R.string.package_install_success), 0);
        } else {
            String message = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE);
            HFilesUtil.showMessage(target, context.getString(R.string.package_install_failed) + ": "
                    + (message != null ? message : String.valueOf(status)), 1);
        }
    }
}
