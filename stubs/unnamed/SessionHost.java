package unnamed;

/*
 * Stands in for media3's MediaSessionImpl as ThrowHelper's command role uses it, which is not
 * public there: its callback, and the controller whose command it serves.
 */
public abstract class SessionHost {
    public NextFilterHandler callback;

    public abstract void notifyController(ControllerHandle controller);
}
