/*
 * An abstract CoordinatorLayout behaviour; subclasses override the callbacks they need.
 */
package unnamed;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorBehavior extends CoordinatorLayout.Behavior {
}
