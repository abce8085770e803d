package unnamed;

/** The androidx fragment effect controller that learns when an effect has completed. */
public interface ja4 {
    void c(tm0 effect);
}
