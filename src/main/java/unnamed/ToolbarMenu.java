package unnamed;

import androidx.appcompat.widget.Toolbar;

/**
 * A toolbar whose menu items go, through MultiListener, to the handler that the screen sets for
 * what the bar shows; with none, an item is not handled.
 */
public final class ToolbarMenu {
    public final Toolbar toolbar;
    public FileListMenuHandler clickHandler;

    public ToolbarMenu(Toolbar toolbar) {
        this.toolbar = toolbar;
        toolbar.setOnMenuItemClickListener(new MultiListener(this, (byte) 0));
    }
}
