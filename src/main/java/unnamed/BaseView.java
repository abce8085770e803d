/*
 * A plain View subclass that adds nothing beyond its Context constructor.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public class BaseView extends View {
    public BaseView(Context context) {
        super(context);
    }
}
