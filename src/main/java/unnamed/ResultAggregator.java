package unnamed;

import java.util.ArrayList;

/** The results of several fetches, merged once all of them are in. */
public final class ResultAggregator {
    public final ArrayList results = new ArrayList();
    public final int expected;

    public ResultAggregator(int expected) {
        this.expected = expected;
    }

    public boolean isComplete() {
        return results.size() >= expected;
    }
}
