/*
 * Click handler for an app entry in AppManagerActivity. Mode 0 launches the app through its launch
 * intent or shows a cannot-open message; any other mode opens a popup menu of actions on the
 * clicked view, with the choice handled by a TaggedHandler.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.appmanager.AppManagerActivity;

public final class AppManagerMenuListener implements View.OnClickListener {
    public final byte mode;
    public final AppManagerActivity activity;
    public final AppInfo appInfo;

    public AppManagerMenuListener(AppManagerActivity activity, AppInfo appInfo, byte mode) {
        this.mode = mode;
        this.activity = activity;
        this.appInfo = appInfo;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
          case 0:
            final Context ctx = activity;
            String pkg = appInfo.packageName;
              int i = AppManagerActivity.REQUEST_CODE;
              PackageManager pm = ctx.getPackageManager();
              Intent launchIntent = pm.getLaunchIntentForPackage(pkg);
              // Packages without a launcher entry give no launch intent, so the user gets a
              // message instead of any activity starting.
              if (launchIntent != null) {
                  HFilesUtil.startActivityOrMessage(ctx, launchIntent);
              } else {
                  String text = ctx.getString(R.string.app_manager_cannot_open);
                  text.getClass();
                  HFilesUtil.showMessage(ctx, text, 0);
              }
            break;
          default:
            Context context = activity;
            ItemCallback itemCallback = new ItemCallback(context, view);
            MenuBuilder menu = itemCallback.menu;
            // Item ids 1 to 4 identify the actions to the listener set below, and the order
            // arguments keep copy, open, info and uninstall in that sequence.
            menu.add(0, 1, 0, R.string.app_manager_action_copy_apk);
            menu.add(0, 2, 1, R.string.app_manager_action_open);
            menu.add(0, 3, 2, R.string.app_manager_action_info);
            // Uninstall is offered only for apps not marked as system apps.
            if (!appInfo.isSystemApp) {
                menu.add(0, 4, 3, R.string.app_manager_action_uninstall);
            }
            itemCallback.listener = new TaggedHandler(context, appInfo, (byte)0);
            itemCallback.show();
            break;
        }
    }
}
