/*
 * Shows the web share screen and mirrors the state of WebShareService, whose two static observable
 * values, a running flag and a URL, are watched here through WebShareObserver instances.
 * updateStatus turns a running flag and a URL into the status text, icon tint, URL row and toggle
 * button. updateNetworkInfo fills the network line once in onCreate and again on every onResume.
 * Every helper reads the binding field, so onCreate must assign it before any of them runs. The
 * window is kept awake from onCreate until onDestroy.
 */
package com.dravenex.hfiles.webshare;

import android.app.AppOpsManager;
import android.content.res.ColorStateList;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;

import com.google.android.material.button.MaterialButton;
import com.dravenex.hfiles.R;
import com.dravenex.hfiles.ui.CoordinatorAppBarLayout;

import unnamed.BaseActivity;
import unnamed.Checks;
import unnamed.DialogBuilder;
import unnamed.Failures;
import unnamed.MutableObservableValue;
import unnamed.NetworkUtils;
import unnamed.ObserverAdapter;
import unnamed.ResultCallback;
import unnamed.ResultContract;
import unnamed.TopBarColors;
import unnamed.TopBarStyles;
import unnamed.UiUtils;
import unnamed.ViewFinder;
import unnamed.WebShareBinding;
import unnamed.MultiListener;
import unnamed.WebShareClickListener;
import unnamed.WebShareObserver;
import unnamed.WindowStyler;

import kotlin.text.StringsKt;

/**
 * Holds one binding per instance, built by hand in onCreate; before that the field is null and
 * every helper that reads it routes the null to Checks.throwUninitialized.
 */
public final class WebShareActivity extends BaseActivity {
    public static final int STABLE = 0;
    public static int initMarker;
    /**
     * Assigned once in onCreate, only after every required view was found.
     */
    public WebShareBinding binding;
    /**
     * Registered once during construction, before any lifecycle callback runs, with a result
     * callback bound to this activity.
     */
    public final ActivityResultLauncher permissionLauncher;
    public boolean isPermissionRequestPending;
    public boolean isServerStartPending;

    public WebShareActivity() {
        ResultContract contract = new ResultContract((byte) 3);
        permissionLauncher = (ActivityResultLauncher) registerForResult(new ResultCallback(this, (byte) 2), contract);
    }

    /**
     * Running: green icon, a button that reads stop on a red tint with white text, and a URL row
     * shown only for a non-empty url. Stopped: the theme's colorPrimary tints both the icon and
     * the button, the URL row is hidden, and the url argument is ignored.
     */
    public final void updateStatus(String url, boolean isRunning) {
        WebShareBinding statusBinding = this.binding;
        // Each access re-reads the field and sends a null to Checks.throwUninitialized before any
        // view is touched; the same pattern repeats for every access below.
        if (statusBinding == null) {
            Checks.throwUninitialized("binding");
            statusBinding = null;
        }
        if (isRunning) {
            statusBinding.serverStatusText.setText(getString(R.string.web_share_status_running));
            WebShareBinding iconBinding = this.binding;
            if (iconBinding == null) {
                Checks.throwUninitialized("binding");
                iconBinding = null;
            }
            ((ImageView) iconBinding.serverStatusIcon).setColorFilter(getColor(R.color.material_green));
            // Text is replaced only for a non-empty URL; a null or empty url hides the row but
            // leaves the earlier text in serverUrlText.
            if (url != null && url.length() != 0) {
                WebShareBinding urlBinding = this.binding;
                if (urlBinding == null) {
                    Checks.throwUninitialized("binding");
                    urlBinding = null;
                }
                urlBinding.serverUrlText.setText(url);
            }
            WebShareBinding containerBinding = this.binding;
            if (containerBinding == null) {
                Checks.throwUninitialized("binding");
                containerBinding = null;
            }
            containerBinding.urlContainer.setVisibility(url != null && url.length() != 0 ? 0 : 8);
            WebShareBinding buttonTextBinding = this.binding;
            if (buttonTextBinding == null) {
                Checks.throwUninitialized("binding");
                buttonTextBinding = null;
            }
            ((MaterialButton) buttonTextBinding.toggleServerButton).setText(getString(R.string.web_share_stop));
            final int colorRunningRed = getColor(R.color.color_original_red);
            WebShareBinding buttonTintBinding = this.binding;
            if (buttonTintBinding == null) {
                Checks.throwUninitialized("binding");
                buttonTintBinding = null;
            }
            ((MaterialButton) buttonTintBinding.toggleServerButton)
                    .setBackgroundTintList(ColorStateList.valueOf(colorRunningRed));
            WebShareBinding buttonColorBinding = this.binding;
            if (buttonColorBinding == null) {
                Checks.throwUninitialized("binding");
                buttonColorBinding = null;
            }
            ((MaterialButton) buttonColorBinding.toggleServerButton).setTextColor(-1);
            return;
        }
        statusBinding.serverStatusText.setText(getString(R.string.web_share_status_stopped));
        // Resolves the theme attribute to a color state list and keeps only its default color,
        // which then tints the icon and the button alike.
        int colorStopped = UiUtils.resolveColorStateList(this, android.R.attr.colorPrimary).getDefaultColor();
        WebShareBinding iconBinding = this.binding;
        if (iconBinding == null) {
            Checks.throwUninitialized("binding");
            iconBinding = null;
        }
        ((ImageView) iconBinding.serverStatusIcon).setColorFilter(colorStopped);
        WebShareBinding containerBinding = this.binding;
        if (containerBinding == null) {
            Checks.throwUninitialized("binding");
            containerBinding = null;
        }
        // Hidden in the stopped state whatever url was passed.
        containerBinding.urlContainer.setVisibility(8);
        WebShareBinding buttonTextBinding = this.binding;
        if (buttonTextBinding == null) {
            Checks.throwUninitialized("binding");
            buttonTextBinding = null;
        }
        ((MaterialButton) buttonTextBinding.toggleServerButton).setText(getString(R.string.web_share_start));
        WebShareBinding buttonTintBinding = this.binding;
        if (buttonTintBinding == null) {
            Checks.throwUninitialized("binding");
            buttonTintBinding = null;
        }
        ((MaterialButton) buttonTintBinding.toggleServerButton)
                .setBackgroundTintList(ColorStateList.valueOf(colorStopped));
        // Dark text on light backgrounds, white text otherwise.
        int colorGrayBlack = ColorUtils.calculateLuminance(colorStopped) > 0.45d ? -15788246 : -1;
        // Worked threshold: a white primary has luminance 1.0, above 0.45, so the dark color is
        // chosen; a deep blue near 0.05 falls below it and gets white (-1).
        WebShareBinding buttonColorBinding = this.binding;
        if (buttonColorBinding == null) {
            Checks.throwUninitialized("binding");
            buttonColorBinding = null;
        }
        ((MaterialButton) buttonColorBinding.toggleServerButton).setTextColor(colorGrayBlack);
    }

    /**
     * Works in a fixed order: bind views, set content, install insets handling, swap the standard
     * app bar for the custom top bar and color it, fill the network line, attach click handlers,
     * then observe the service state. The observers come last, after every view they might update
     * is bound and styled.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keep the screen on while this screen is shown.
        getWindow().addFlags(128);

        // Inflated with no parent; the cast further down requires the layout root to be a
        // LinearLayout.
        View view = getLayoutInflater().inflate(R.layout.activity_web_share, null, false);
        // id always names the view being looked up, so when a lookup returns null and control
        // falls out of the nesting, the failure message names that view. Example: if serverUrlText
        // is absent, id was last set to R.id.serverUrlText and the message carries its resource
        // name.
        int id = R.id.copyUrlButton;
        MaterialButton copyUrlButton = (MaterialButton) ViewFinder.findViewByIdRecursive(view, R.id.copyUrlButton);
        if (copyUrlButton != null) {
            id = R.id.instructionText;
            TextView instructionText = (TextView) ViewFinder.findViewByIdRecursive(view, R.id.instructionText);
            if (instructionText != null) {
                id = R.id.networkInfoText;
                TextView networkInfoText = (TextView) ViewFinder.findViewByIdRecursive(view, R.id.networkInfoText);
                if (networkInfoText != null) {
                    id = R.id.normalAppBar;
                    CoordinatorAppBarLayout normalAppBar = (CoordinatorAppBarLayout) ViewFinder.findViewByIdRecursive(view, R.id.normalAppBar);
                    if (normalAppBar != null) {
                        id = R.id.normalToolbar;
                        Toolbar normalToolbar = (Toolbar) ViewFinder.findViewByIdRecursive(view, R.id.normalToolbar);
                        if (normalToolbar != null) {
                            id = R.id.serverStatusIcon;
                            ImageView serverStatusIcon = (ImageView) ViewFinder.findViewByIdRecursive(view, R.id.serverStatusIcon);
                            if (serverStatusIcon != null) {
                                id = R.id.serverStatusText;
                                TextView serverStatusText = (TextView) ViewFinder.findViewByIdRecursive(view, R.id.serverStatusText);
                                if (serverStatusText != null) {
                                    id = R.id.serverUrlText;
                                    TextView serverUrlText = (TextView) ViewFinder.findViewByIdRecursive(view, R.id.serverUrlText);
                                    if (serverUrlText != null) {
                                        id = R.id.toggleServerButton;
                                        MaterialButton toggleServerButton = (MaterialButton) ViewFinder.findViewByIdRecursive(view, R.id.toggleServerButton);
                                        if (toggleServerButton != null) {
                                            id = R.id.urlContainer;
                                            LinearLayout urlContainer = (LinearLayout) ViewFinder.findViewByIdRecursive(view, R.id.urlContainer);
                                            if (urlContainer != null) {
                                                id = R.id.webShareBackButton;
                                                ImageButton backButton = (ImageButton) ViewFinder.findViewByIdRecursive(view, R.id.webShareBackButton);
                                                if (backButton != null) {
                                                    id = R.id.webShareLiquidTopBar;
                                                    LinearLayout topBar = (LinearLayout) ViewFinder.findViewByIdRecursive(view, R.id.webShareLiquidTopBar);
                                                    if (topBar != null) {
                                                        id = R.id.webShareSubtitleText;
                                                        TextView subtitleText = (TextView) ViewFinder.findViewByIdRecursive(view, R.id.webShareSubtitleText);
                                                        if (subtitleText != null) {
                                                            id = R.id.webShareTitleText;
                                                            TextView titleText = (TextView) ViewFinder.findViewByIdRecursive(view, R.id.webShareTitleText);
                                                            if (titleText != null) {
                                                                LinearLayout root;
                                                                // Reached only when all thirteen lookups succeeded;
                                                                // instructionText must exist but is not kept in the
                                                                // binding, which takes the root plus twelve views in
                                                                // constructor order.
                                                                this.binding = new WebShareBinding(root = (LinearLayout) view, copyUrlButton, networkInfoText, normalAppBar, serverStatusIcon, serverStatusText, serverUrlText, toggleServerButton, urlContainer, backButton, topBar, subtitleText, titleText);
                                                                setContentView(root);
                                                                WindowStyler.apply(getWindow());


                                                                WebShareBinding rootBinding = this.binding;
                                                                if (rootBinding == null) {
                                                                    Checks.throwUninitialized("binding");
                                                                    rootBinding = null;
                                                                }
                                                                // Window insets on the root go to a MultiListener
                                                                // bound to this activity, installed once the binding
                                                                // exists.
                                                                MultiListener insetsListener = new MultiListener(this, (byte) 12);
                                                                ViewCompat.setOnApplyWindowInsetsListener(rootBinding.root, insetsListener);


                                                                WebShareBinding appBarBinding = this.binding;
                                                                if (appBarBinding == null) {
                                                                    Checks.throwUninitialized("binding");
                                                                    appBarBinding = null;
                                                                }
                                                                ((CoordinatorAppBarLayout) appBarBinding.normalAppBar).setVisibility(8);
                                                                WebShareBinding topBarBinding = this.binding;
                                                                if (topBarBinding == null) {
                                                                    Checks.throwUninitialized("binding");
                                                                    topBarBinding = null;
                                                                }
                                                                ((LinearLayout) topBarBinding.topBar).setVisibility(0);
                                                                WebShareBinding backButtonBinding = this.binding;
                                                                if (backButtonBinding == null) {
                                                                    Checks.throwUninitialized("binding");
                                                                    backButtonBinding = null;
                                                                }
                                                                ((ImageButton) backButtonBinding.backButton).setOnClickListener(new WebShareClickListener(this, (byte) 0));

                                                                // One style object supplies every top bar color: the
                                                                // title and back icon share titleColor, while the
                                                                // background, subtitle and back button background
                                                                // each take their own.
                                                                TopBarColors styleColor = TopBarStyles.createSystemBarStyle(this);
                                                                int colorIconTitle = styleColor.titleColor;




                                                                WebShareBinding topBarColorBinding = this.binding;
                                                                if (topBarColorBinding == null) {
                                                                    Checks.throwUninitialized("binding");
                                                                    topBarColorBinding = null;
                                                                }
                                                                ((LinearLayout) topBarColorBinding.topBar).setBackgroundColor(styleColor.backgroundColor);
                                                                WebShareBinding titleBinding = this.binding;
                                                                if (titleBinding == null) {
                                                                    Checks.throwUninitialized("binding");
                                                                    titleBinding = null;
                                                                }
                                                                ((TextView) titleBinding.titleText).setTextColor(colorIconTitle);
                                                                WebShareBinding subtitleBinding = this.binding;
                                                                if (subtitleBinding == null) {
                                                                    Checks.throwUninitialized("binding");
                                                                    subtitleBinding = null;
                                                                }
                                                                ((TextView) subtitleBinding.subtitleText).setTextColor(styleColor.subtitleColor);
                                                                WebShareBinding backIconBinding = this.binding;
                                                                if (backIconBinding == null) {
                                                                    Checks.throwUninitialized("binding");
                                                                    backIconBinding = null;
                                                                }
                                                                ((ImageButton) backIconBinding.backButton).setImageTintList(ColorStateList.valueOf(colorIconTitle));
                                                                WebShareBinding backTintBinding = this.binding;
                                                                if (backTintBinding == null) {
                                                                    Checks.throwUninitialized("binding");
                                                                    backTintBinding = null;
                                                                }
                                                                ((ImageButton) backTintBinding.backButton).setBackgroundTintList(ColorStateList.valueOf(styleColor.buttonColor));

                                                                // Runs before the click handlers and observers are
                                                                // attached, so the network line is filled on first
                                                                // display.
                                                                updateNetworkInfo();

                                                                WebShareBinding toggleBinding = this.binding;
                                                                if (toggleBinding == null) {
                                                                    Checks.throwUninitialized("binding");
                                                                    toggleBinding = null;
                                                                }
                                                                ((MaterialButton) toggleBinding.toggleServerButton).setOnClickListener(new WebShareClickListener(this, (byte) 1));

                                                                WebShareBinding copyBinding = this.binding;
                                                                if (copyBinding == null) {
                                                                    Checks.throwUninitialized("binding");
                                                                    copyBinding = null;
                                                                }
                                                                ((MaterialButton) copyBinding.copyUrlButton).setOnClickListener(new WebShareClickListener(this, (byte) 2));

                                                                // Both values are static in WebShareService, so
                                                                // every instance of this screen observes the same
                                                                // server state.
                                                                MutableObservableValue runningState = WebShareService.serverRunningState;
                                                                WebShareObserver runningObserver = new WebShareObserver(this, (byte) 0);
                                                                runningState.observe(this, new ObserverAdapter(runningObserver, (byte) 9));
                                                                MutableObservableValue urlState = WebShareService.serverUrlState;
                                                                WebShareObserver urlObserver = new WebShareObserver(this, (byte) 1);
                                                                urlState.observe(this, new ObserverAdapter(urlObserver, (byte) 9));
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup above returned null; id then holds that view's ID.
        Failures.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Clears the keep-screen-on flag (128) that onCreate added.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(128);
    }

    /**
     * Refreshes the network line each time the screen returns to the foreground, since the Wi-Fi
     * connection may have changed meanwhile.
     */
    @Override
    public final void onResume() {
        super.onResume();
        updateNetworkInfo();
    }

    // Returns true when the local network app-op is not in the allowed mode.
    public final boolean hasLocalNetworkAccess() {
        // Below API level 37 it reports false without asking AppOpsManager.
        if (Build.VERSION.SDK_INT < 37) {
            return false;
        }
        try {
            Object systemService = getSystemService("appops");


            // A missing service, or one of another type, yields false.
            AppOpsManager appOpsManager = systemService instanceof AppOpsManager ? (AppOpsManager) systemService : null;
            if (appOpsManager == null) {
                return false;
            }

            // Mode 0 is AppOpsManager.MODE_ALLOWED; any other mode, such as ignored or errored,
            // returns true.
            int opMode = appOpsManager.unsafeCheckOpNoThrow("android:access_local_network",
                    android.os.Process.myUid(), getPackageName());

            if (opMode != 0) {

                return true;
            }
        } catch (Exception e) {

        }
        // Any exception from the lookup or the check is swallowed, and the method falls through to
        // false.
        return false;
    }


    /**
     * Cancel has no listener and only dismisses; the positive button passes its click to a
     * WebShareClickListener built with code 15.
     */
    public final void showLocalNetworkPermissionDialog() {
        DialogBuilder builder = new DialogBuilder(this, 0);
        builder.setTitle(R.string.web_share_local_network_permission_title);
        builder.setMessage(R.string.web_share_local_network_permission_message);
        builder.setNegativeButton(android.R.string.cancel, null).setPositiveButton(R.string.web_share_open_settings,
                new WebShareClickListener(this, (byte) 15)).show();
    }



    /**
     * Shows the current network name, or the Wi-Fi warning when no local IP address is found.
     */
    public final void updateNetworkInfo() {
        MutableObservableValue runningState = WebShareService.serverRunningState;
        if (NetworkUtils.getLocalIpAddress(this) != null) {
            String networkName = null;
            // Uses the application context for the Wi-Fi service; a missing service, connection
            // info or SSID leaves networkName null.
            Object systemService = getApplicationContext().getSystemService("wifi");
            WifiManager wifiManager = systemService instanceof WifiManager ? (WifiManager) systemService : null;
            if (wifiManager != null) {
                WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                if (connectionInfo != null) {
                    String ssid = connectionInfo.getSSID();
                    if (ssid != null) {
                        // SSIDs are reported inside double quotes, so "HomeNet" with its quotes
                        // becomes HomeNet.
                        networkName = StringsKt.replace(ssid, "\"", "", false);
                    }
                }
            }
            // Falls back to a generic label when no usable name exists. Example: the platform
            // placeholder <unknown ssid> contains unknown, matched ignoring case, so the label is
            // shown instead.
            if (networkName == null || networkName.length() == 0 || StringsKt.contains(networkName, "unknown", true)) {
                networkName = "Wi-Fi / Hotspot";
            }
            WebShareBinding infoBinding = this.binding;
            if (infoBinding == null) {
                Checks.throwUninitialized("binding");
                infoBinding = null;
            }
            // The name fills a placeholder in the formatted network info string.
            infoBinding.networkInfoText.setText(getString(R.string.web_share_network_info, networkName));
        } else {
            WebShareBinding warningBinding = this.binding;
            if (warningBinding == null) {
                Checks.throwUninitialized("binding");
                warningBinding = null;
            }
            // The same missing-IP check makes WebShareService refuse to start, so the warning
            // takes the place of the network line.
            warningBinding.networkInfoText.setText(getString(R.string.web_share_wifi_warning));
        }
    }
}
