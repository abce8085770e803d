package unnamed;

public final class OffsetWrapper {
    public final bd2 provider;

    public OffsetWrapper(bd2 provider) {
        this.provider = provider;
    }

    /**
     * gf3 values are returned as they are. Others are wrapped with the negated k() of the
     * provider, which is read on every call.
     */
    public final ta0 wrap(ta0 cornerSize) {
        if (cornerSize instanceof gf3) {
            return cornerSize;
        }
        return new d9(-this.provider.k(), cornerSize);
    }
}
