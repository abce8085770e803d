/*
 * A subclass of rt0 that passes its context and hijackFocus flag straight to it.
 */
package unnamed;

import android.content.Context;

public class BaseListView extends rt0 {
    public BaseListView(Context context, boolean hijackFocus) {
        super(context, hijackFocus);
    }
}
