/*
 * Holds four views handed in by the caller as a LayoutBinding: a root, a progress bar, an error
 * text view and a scrolling edit text. It looks nothing up itself.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravenex.hfiles.ui.ScrollingChildEditText;

public final class TextEditorBinding implements LayoutBinding {
    public final View root;
    public final ProgressBar progress;
    public final TextView errorText;
    public final ScrollingChildEditText editor;

    public TextEditorBinding(View root, ProgressBar progress, TextView errorText, ScrollingChildEditText editor) {
        this.root = root;
        this.progress = progress;
        this.errorText = errorText;
        this.editor = editor;
    }
}
