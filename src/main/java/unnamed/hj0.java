package unnamed;

/** media3's analytics collector: its media period queue tracker (x) and player (Y). */
public abstract class hj0 {
    public xt3 x;
    public b33 Y;
}
