package unnamed;

import com.google.android.material.shape.AdjustedCornerSize;
import com.google.android.material.shape.CornerSize;

public final class OffsetWrapper {
    public final bd2 provider;

    public OffsetWrapper(bd2 provider) {
        this.provider = provider;
    }

    /**
     * RelativeCornerSize values are returned as they are. Others are wrapped with the negated k() of the
     * provider, which is read on every call.
     */
    public final CornerSize wrap(CornerSize cornerSize) {
        if (cornerSize instanceof RelativeCornerSize) {
            return cornerSize;
        }
        return new AdjustedCornerSize(-this.provider.k(), cornerSize);
    }
}
