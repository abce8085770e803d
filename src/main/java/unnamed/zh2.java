package unnamed;

/** media3's analytics relay to its collector (c). */
public final class zh2 {
    public final hj0 c;

    public zh2(hj0 c) {
        this.c = c;
    }
}
