/*
 * Holds the views of three different layouts in one type. Each constructor fills only its own
 * layout's fields and leaves the rest null, so a caller must read only the fields of the
 * constructor it used. Most fields are typed View, and the exact widget type shows only in the
 * constructor parameters.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * The views of an app manager row, of the update download dialog, or of a recent file's row
 * (item_recent_file); each layout sets its own.
 */
public final class AppItemBinding {
    /**
     * The only field that every constructor sets.
     */
    public final View root;
    public TextView nameText;
    public View icon;
    public View menuButton;
    public View metaText;
    public View packageText;
    public View titleView;
    public View messageView;
    public View progressIndicator;
    public TextView percentView;
    public View installButton;
    public View closeButton;
    public View subText;
    public View thumbnail;
    public View overflowButton;
    public View pinIndicator;

    /**
     * Fills the icon, menu button, meta, name and package fields; all the others stay null.
     */
    public AppItemBinding(LinearLayout root, ImageView icon, ImageButton menuButton, TextView metaText, TextView nameText,
            TextView packageText) {
        this.root = root;
        this.icon = icon;
        this.menuButton = menuButton;
        this.metaText = metaText;
        this.nameText = nameText;
        this.packageText = packageText;
    }

    /**
     * Fills the dialog's title, message, progress, percent and two button fields; nameText stays
     * null here.
     */
    public AppItemBinding(View root, TextView titleView, TextView messageView, LinearProgressIndicator progressIndicator,
            TextView percentView, MaterialButton installButton, MaterialButton closeButton) {
        this.root = root;
        this.titleView = titleView;
        this.messageView = messageView;
        this.progressIndicator = progressIndicator;
        this.percentView = percentView;
        this.installButton = installButton;
        this.closeButton = closeButton;
    }

    /**
     * Shares nameText with the first constructor, while subText, thumbnail, overflow and pin
     * fields are set only here.
     */
    public AppItemBinding(LinearLayout root, TextView nameText, TextView subText, ShapeableImageView thumbnail,
            ImageButton overflowButton, ImageView pinIndicator) {
        this.root = root;
        this.nameText = nameText;
        this.subText = subText;
        this.thumbnail = thumbnail;
        this.overflowButton = overflowButton;
        this.pinIndicator = pinIndicator;
    }
}
