package unnamed;

import android.widget.ListView;

/**
 * Gets a dialog's list view before it is shown.
 */
public interface ListViewHandler {
    void onPrepareListView(ListView listView);
}
