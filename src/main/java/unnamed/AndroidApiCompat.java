/*
 * Static wrappers around Android framework calls that come from API level 28 (Android 9), so each
 * must only be reached on devices at that level or above. Most methods pass their arguments
 * straight to the platform. getArchivePackageInfo instead retries a failed archive parse without
 * the signature flags, then fills in the signature fields the caller asked for with empty values.
 * Methods that take an Object expect an android.graphics.drawable.Icon and cast it.
 */
package unnamed;

import android.app.Dialog;
import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.graphics.Typeface;
import android.graphics.drawable.Icon;
import android.icu.text.DecimalFormatSymbols;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.PrecomputedText;
import android.view.DisplayCutout;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.concurrent.Executor;

public abstract class AndroidApiCompat {

    /**
     * Weight is the numeric font weight from 1 to 1000, such as 400 for normal or 700 for bold,
     * applied together with the italic flag on top of base.
     */
    public static Typeface createTypeface(Typeface base, int weight, boolean italic) {
        return Typeface.create(base, weight, italic);
    }

    /**
     * Messages posted to the returned handler are asynchronous, so synchronization barriers in the
     * looper do not hold them back.
     */
    public static Handler createAsyncHandler(Looper looper) {
        return Handler.createAsync(looper);
    }

    public static Handler createLooperHandler(Looper looper){
        return Handler.createAsync(looper);
    }

    public static String[] getDigitStrings(DecimalFormatSymbols symbols) {
        return symbols.getDigitStrings();
    }

    /**
     * The result packs versionCodeMajor into the high 32 bits and versionCode into the low 32
     * bits.
     */
    public static long getLongVersionCode(PackageInfo info) {
        return info.getLongVersionCode();
    }

    /**
     * Tasks given to this executor run on the main thread of the context's application.
     */
    public static Executor getMainExecutor(Context context) {
        return context.getMainExecutor();
    }
    public static final PackageInfo getArchivePackageInfo(PackageManager manager, String archive, int flags) {
        // Returns null when the archive still cannot be parsed after the retry, or when the first
        // parse fails and no signature flag was requested.
        PackageInfo packageInfo = manager.getPackageArchiveInfo(archive, flags);
        if (packageInfo == null) {
            // Retry without the signature flags and leave the signature fields empty.
            int conflictingFlags = PackageManager.GET_SIGNATURES;
            // GET_SIGNING_CERTIFICATES and SigningInfo exist only from API 28, so they are handled
            // only on those versions.
            if (Build.VERSION.SDK_INT >= 28) {
                conflictingFlags |= PackageManager.GET_SIGNING_CERTIFICATES;
            }
            // True exactly when flags holds at least one of the conflicting bits. For example, a
            // failed GET_ACTIVITIES | GET_SIGNATURES parse is retried with GET_ACTIVITIES alone.
            if (flags != (flags & ~conflictingFlags)) {
                packageInfo = manager.getPackageArchiveInfo(archive, flags & ~conflictingFlags);
                if (packageInfo == null) {
                    return null;
                }
                // Only the fields the caller requested are filled, so a caller that asked for
                // signatures gets an empty value and not a missing one.
                if (BitmapUtils.hasFlag(flags, PackageManager.GET_SIGNATURES)) {
                    packageInfo.signatures = new Signature[0];
                }
                if (Build.VERSION.SDK_INT >= 28) {
                    if (BitmapUtils.hasFlag(flags, PackageManager.GET_SIGNING_CERTIFICATES)) {
                        packageInfo.signingInfo = new SigningInfo();
                    }
                }
            }
        }
        return packageInfo;
    }

    /**
     * Returns the base protection type with the protection flag bits masked out.
     */
    public static int getProtectionLevel(PermissionInfo info) {
        return info.getProtection();
    }

    /**
     * The cast fails for anything but an Icon, and the platform throws IllegalStateException when
     * the icon is not of resource type. getIconResPackage has the same preconditions.
     */
    public static int getIconResId(Object icon) {
        return ((Icon) icon).getResId();
    }

    public static String getIconResPackage(Object icon) {
        return ((Icon) icon).getResPackage();
    }

    /**
     * Safe insets are pixel distances from each edge that keep content clear of the cutout.
     */
    public static int getSafeInsetBottom(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetBottom();
    }

    public static int getSafeInsetLeft(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetLeft();
    }

    public static int getSafeInsetRight(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetRight();
    }

    public static int getSafeInsetTop(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetTop();
    }

    /**
     * The distance in pixels a hover may wander while it still counts as stationary.
     */
    public static int getScaledHoverSlop(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledHoverSlop();
    }

    public static PrecomputedText.Params getTextMetricsParams(AppCompatTextView textView) {
        return textView.getTextMetricsParams();
    }

    /**
     * Callers can check the type here, for example resource or URI, before calling a getter that
     * accepts only that type.
     */
    public static int getIconType(Object icon) {
        return ((Icon) icon).getType();
    }

    /**
     * getUri is valid only for icons of a URI type.
     */
    public static Uri getIconUri(Object icon) {
        return ((Icon) icon).getUri();
    }

    public static View requireViewById(Dialog dialog, int id) {
        return dialog.requireViewById(id);
    }

    public static void setFirstBaselineToTopHeight(TextView textView, int firstBaselineToTopHeight) {
        textView.setFirstBaselineToTopHeight(firstBaselineToTopHeight);
    }

    /**
     * Always enables dividers, because this wrapper offers no way to disable them.
     */
    public static void setGroupDividerEnabled(SubMenu subMenu) {
        subMenu.setGroupDividerEnabled(true);
    }

    public static void clearSemanticAction(Notification.Action.Builder builder) {
        // Zero is SEMANTIC_ACTION_NONE, which clears any semantic action set earlier on the
        // builder.
        builder.setSemanticAction(0);
    }

    /**
     * Reports whether menu shortcuts should be shown while a hardware keyboard is attached.
     */
    public static boolean shouldShowMenuShortcuts(ViewConfiguration conf) {
        return conf.shouldShowMenuShortcutsWhenKeyboardPresent();
    }
}
