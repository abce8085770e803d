package unnamed;

/** media3's session stub: it runs a command for a controller. */
public interface lj2 {
    void E(int sequence, zi2 task, mj2 controller);
}
