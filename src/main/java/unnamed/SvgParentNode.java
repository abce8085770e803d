/*
 * A node that exposes its children as a raw list and accepts a visitor.
 */
package unnamed;

import java.util.List;

public interface SvgParentNode {
    List getChildren();

    void accept(SvgVisitor visitor);
}
