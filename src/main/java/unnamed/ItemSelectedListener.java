/*
 * The adapter view's item-selection listener under another name, adding nothing.
 */
package unnamed;

import android.widget.AdapterView;

public interface ItemSelectedListener extends AdapterView.OnItemSelectedListener {
}
