/*
 * Keeps references to the views of one list row. The root goes to BaseViewHolder, and each other
 * view passed to the constructor is stored in a final field. Only itemCallback may change after
 * construction.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.dravenex.hfiles.ui.AutoGoneTextView;
import com.dravenex.hfiles.ui.CheckableForegroundLinearLayout;
import com.dravenex.hfiles.ui.DisabledAlphaImageView;

import me.zhanghai.android.foregroundcompat.ForegroundImageButton;

public final class ListItemViewHolder extends BaseViewHolder {

    public final CheckableForegroundLinearLayout checkableContainer;
    public final FrameLayout thumbnailFrame;
    public final DisabledAlphaImageView selectedIcon;
    public final ImageView mediaTypeIcon;
    public final View selectionOverlay;
    public final ImageView favoriteIcon;
    public final ShapeableImageView thumbnailImage;
    public final DisabledAlphaImageView lockIcon;
    public final DisabledAlphaImageView syncIcon;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ForegroundImageButton moreButton;
    /**
     * The constructor does not set this, so it stays null until assigned; code that uses it must
     * check it or assign it first.
     */
    public ItemCallback itemCallback;

    /**
     * Parameters are positional and several share a type (five DisabledAlphaImageViews, two
     * CheckableForegroundLinearLayouts), so swapping arguments still compiles but puts the wrong
     * view into a field.
     */
    public ListItemViewHolder(final CheckableForegroundLinearLayout root, final CheckableForegroundLinearLayout checkableContainer, final FrameLayout frameLayout, final DisabledAlphaImageView disabledAlphaImageView, final DisabledAlphaImageView disabledAlphaImageView2, final View selectionOverlay, final DisabledAlphaImageView disabledAlphaImageView3, final ShapeableImageView shapeableImageView, final DisabledAlphaImageView disabledAlphaImageView4, final DisabledAlphaImageView disabledAlphaImageView5, final TextView textView, final AutoGoneTextView autoGoneTextView, final ForegroundImageButton moreButton) {
        super(root);
        this.checkableContainer = checkableContainer;
        this.thumbnailFrame = frameLayout;
        this.selectedIcon = disabledAlphaImageView;
        // Stored under the wider ImageView type, so methods specific to DisabledAlphaImageView
        // can't be reached through this field; the same holds for favoriteIcon.
        this.mediaTypeIcon = disabledAlphaImageView2;
        this.selectionOverlay = selectionOverlay;
        this.favoriteIcon = disabledAlphaImageView3;
        this.thumbnailImage = shapeableImageView;
        this.lockIcon = disabledAlphaImageView4;
        this.syncIcon = disabledAlphaImageView5;
        this.titleView = textView;
        this.subtitleView = autoGoneTextView;
        this.moreButton = moreButton;
    }
}
