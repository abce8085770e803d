package unnamed;

public final class ZeroSeekMap implements wy3 {
    @Override
    public final boolean f() {
        return true;
    }

    @Override
    public final vy3 i(long l) {
        // Any requested time maps to position 0, used for both points.
        yy3 point = new yy3(l, 0L);
        return new vy3(point, point);
    }

    @Override
    public final long j() {
        return -9223372036854775807L;
    }
}
