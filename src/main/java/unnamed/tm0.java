package unnamed;

/** An androidx fragment transition effect: its operation (c), whose controller (b) is told when it ends. */
public abstract class tm0 {
    public Operation c;

    public static class Operation {
        public ja4 b;
    }
}
