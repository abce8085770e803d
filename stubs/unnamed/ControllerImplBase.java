package unnamed;

/*
 * Stands in for media3's MediaControllerImplBase, which is not public there: the session's binder
 * and the controller's own stub, that ResultDispatcher2 answers a session command with and
 * ResultNotifier sends a setting over.
 */
public abstract class ControllerImplBase {
    public MediaBrowserCallbackInterface sessionBinder;
    public MediaControllerInterface controllerStub;
}
