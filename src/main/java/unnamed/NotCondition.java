/*
 * Selector condition that holds for an element only when no selector in its list satisfies the
 * check called inside the loop.
 */
package unnamed;

import java.util.List;

public final class NotCondition implements Condition {
    
    public List conditions;

    @Override
    public final boolean matches(SvgElement obj) {

        // An empty list matches.
        for (Selector selector : (List<Selector>) conditions) {
            if (com.caverock.androidsvg.b.g(
                    selector, obj)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final String toString() {
        return "not(" + conditions + ")";
    }
}
