package unnamed;

/** media3's helper that runs a session task against its target. */
public final class ng {
    private ng() {
    }

    public static void g0(Object target, ji2 task) {
        task.a(target);
    }
}
