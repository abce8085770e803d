package unnamed;

/** media3's media period queue tracker of the analytics collector. */
public abstract class xt3 {
    public pk4 a;
    public Object b_2;
    public pk2 d;
    public pk2 e;
    public pk2 f;

    public static pk2 u(b33 player, fy1 queue, pk2 playingPeriod, pk4 period) {
        return player.currentPeriod(queue, playingPeriod, period);
    }

    public abstract void T(Object timeline);
}
