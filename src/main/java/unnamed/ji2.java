package unnamed;

/** A media3 session task, run against the target that ng.g0 hands it. */
public interface ji2 {
    void a(Object target);
}
