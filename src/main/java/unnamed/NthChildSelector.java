/*
 * Matches an element by its 1-based position among its parent's children, against the pattern step
 * times n plus offset. The position is counted from the start or from the end, and optionally only
 * among siblings with one node name. toString renders the same pattern in CSS-like text.
 */
package unnamed;

import java.util.List;

public final class NthChildSelector implements SelectorCondition {

    public final int step;

    public final String typeName;

    public final boolean fromStart;

    public final boolean ofType;

    public final int offset;

    public NthChildSelector(int step, int offset, String typeName, boolean fromStart, boolean ofType) {
        this.step = step;
        this.offset = offset;
        this.fromStart = fromStart;
        this.ofType = ofType;
        this.typeName = typeName;
    }

    @Override
    public final boolean matches(StyledElement element) {
        int position;
        int count;
        int total;
        boolean ofType = this.ofType;
        String name = this.typeName;
        // An of-type match with no fixed name counts siblings that share the element's own node
        // name.
        if (ofType && name == null) {
            name = element.getNodeName();
        }
        ElementContainer parent = element.parent;
        if (parent != null) {
            position = 0;
            count = 0;
            // position takes the number of matching siblings seen before the element, and total
            // ends as the number of all matching siblings.
            for (DocumentNode node : (List<DocumentNode>) parent.getChildren()) {
                DocumentNode child = (StyledElement) node;
                if (child == element) {
                    position = count;
                }
                if (name == null || child.getNodeName().equals(name)) {
                    count++;
                }
            }
            total = count;
        } else {
            // An element with no parent is treated as an only child, so its index is 1 from either
            // direction.
            position = 0;
            total = 1;
        }
        // 1-based index counted from the end, or from the start for plain nth-child
        int index = total - position;
        boolean fromStart = this.fromStart;
        if (fromStart) {
            index = position + 1;
        }
        int offset = this.offset;
        int step = this.step;
        // A step of 0 matches only the exact position given by offset.
        if (step == 0) {
            return index == offset;
        }
        // With step 2 and offset 1, index 5 gives a diff of 4, which divides evenly, so it
        // matches, while index 2 does not. With step -1 and offset 3, index 2 gives a diff of -1,
        // whose sign agrees with the step, so it matches; index 4 gives +1 and fails. This pattern
        // matches only the first three.
        int diff = index - offset;
        return diff % step == 0 && (Integer.signum(diff) == 0 || Integer.signum(diff) == Integer.signum(step));
    }

    @Override
    public final String toString() {
        boolean fromStart = this.fromStart;
        String prefix = fromStart ? "" : "last-";
        int offset = this.offset;
        boolean ofType = this.ofType;
        int step = this.step;
        // %+d always prints the offset's sign, so step 2 and offset 1 print as "nth-child(2n+1)".
        return ofType ? String.format("nth-%schild(%dn%+d of type <%s>)", prefix, Integer.valueOf(step), Integer.valueOf(offset), this.typeName) : String.format("nth-%schild(%dn%+d)", prefix, Integer.valueOf(step), Integer.valueOf(offset));
    }
}
