/*
 * A leaf node of type "solidColor": it reports no children and its accept does nothing, so
 * visitors neither descend into it nor act on it.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class SolidColorNode
        extends SvgBaseNode
        implements SvgParentNode {
    @Override
    public final List getChildren() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public final String getTypeName() {
        return "solidColor";
    }

    @Override
    public final void accept(SvgVisitor visitor) {
    }
}
