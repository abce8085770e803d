package unnamed;

import com.google.android.material.chip.ChipDrawable;

/**
 * The text of a chip's drawable. A Chip draws its text itself, never through its drawable, so
 * showsText is false for the drawable of a Chip.
 */
public final class ChipContent {
    public final boolean showsText;
    public final CharSequence text;

    public ChipContent(ChipDrawable drawable) {
        showsText = false;
        text = drawable.getText();
    }
}
