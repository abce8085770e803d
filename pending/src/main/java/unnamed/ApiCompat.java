/*
 * Adapts platform calls that differ by Android SDK level into static helpers. convertBackEvent
 * copies a BackEvent into a BackEventInfo, checkOpNoThrow picks whichever app-op check the running
 * SDK offers, and the other helpers forward straight to AccessibilityNodeInfo and
 * Notification.Builder methods.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.Notification;
import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;
import android.window.BackEvent;

public abstract class ApiCompat {
    public static final BackEventInfo convertBackEvent(BackEvent event) {
        float touchX = event.getTouchX();
        float touchY = event.getTouchY();
        float progress = event.getProgress();
        int swipeEdge = event.getSwipeEdge();
        long frameTimeMillis;
        // The frame time is read only on BAKLAVA and newer; older devices get 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.BAKLAVA) {
            frameTimeMillis = event.getFrameTimeMillis();
        } else {
            frameTimeMillis = 0L;
        }
        // BackEventInfo takes the swipe edge and progress before the touch coordinates, unlike the
        // order they were read in.
        return new BackEventInfo(swipeEdge, progress, touchX, touchY, frameTimeMillis);
    }

    public static final int checkOpNoThrow(AppOpsManager manager, String op, int uid, String packageName) {
        // These getClass calls throw NullPointerException at once if manager or op is null.
        manager.getClass();
        op.getClass();
        int sdkInt = Build.VERSION.SDK_INT;
        // Checks run newest first: SDK 36 and up use checkOpRawNoThrow with a null fourth
        // argument, 29 to 35 use unsafeCheckOpRawNoThrow, and older SDKs fall back to checkOp,
        // which can throw SecurityException.
        if(sdkInt >= 36) {
            return manager.checkOpRawNoThrow(op, uid, packageName, (String)null);
        }
        if(sdkInt >= 29) {
            return manager.unsafeCheckOpRawNoThrow(op, uid, packageName);
        }
        try {
            return manager.checkOp(op, uid, packageName);
        } catch (SecurityException e) {
            // AppOpsManager.MODE_ERRORED
            return 2;
        }
    }

    public static int getCheckedState(AccessibilityNodeInfo info) {
        return info.getChecked();
    }

    public static int getExpandedState(AccessibilityNodeInfo info) {
        return info.getExpandedState();
    }

    public static CharSequence getSupplementalDescription(AccessibilityNodeInfo info) {
        return info.getSupplementalDescription();
    }

    public static boolean isFieldRequired(AccessibilityNodeInfo info) {
        return info.isFieldRequired();
    }

    public static void setShortCriticalText(Notification.Builder builder) {
        // Always passes null as the short critical text.
        builder.setShortCriticalText(null);
    }
}
