package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * The views of a file row, layout item_recent_file.
 */
public final class AppItemBinding {
    public final LinearLayout root;
    public final TextView nameText;
    public final TextView subText;
    public final ShapeableImageView thumbnail;
    public final ImageButton overflowButton;
    public final ImageView pinIndicator;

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
