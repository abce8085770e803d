/*
 * Holds view references only. The constructor stores each given view in a final field, so the
 * activity reaches its views without repeated lookups. It does no inflation or lookup itself.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.dravenex.hfiles.ui.CoordinatorAppBarLayout;

/**
 * The views of activity_web_share that WebShareActivity works with.
 */
public final class WebShareBinding {
    public final LinearLayout root;
    public final MaterialButton copyUrlButton;
    public final TextView networkInfoText;
    /**
     * This app bar is the app's CoordinatorAppBarLayout, not a plain platform view.
     */
    public final CoordinatorAppBarLayout normalAppBar;
    public final ImageView serverStatusIcon;
    public final TextView serverStatusText;
    public final TextView serverUrlText;
    public final MaterialButton toggleServerButton;
    public final LinearLayout urlContainer;
    public final ImageButton backButton;
    public final LinearLayout topBar;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Several parameters share a type: five are TextView, three LinearLayout and two
     * MaterialButton. Swapped arguments still compile but bind the wrong view, so callers must
     * keep exactly this order.
     */
    public WebShareBinding(LinearLayout root, MaterialButton copyUrlButton, TextView networkInfoText,
            CoordinatorAppBarLayout normalAppBar, ImageView serverStatusIcon, TextView serverStatusText,
            TextView serverUrlText, MaterialButton toggleServerButton, LinearLayout urlContainer,
            ImageButton backButton, LinearLayout topBar, TextView subtitleText, TextView titleText) {
        this.root = root;
        this.copyUrlButton = copyUrlButton;
        this.networkInfoText = networkInfoText;
        this.normalAppBar = normalAppBar;
        this.serverStatusIcon = serverStatusIcon;
        this.serverStatusText = serverStatusText;
        this.serverUrlText = serverUrlText;
        this.toggleServerButton = toggleServerButton;
        this.urlContainer = urlContainer;
        this.backButton = backButton;
        this.topBar = topBar;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
