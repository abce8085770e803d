package unnamed;

/*
 * Stands in for androidx.media's media session implementation, which is not public there: its
 * callback and the controller that a callback is dispatched for.
 */
public interface SessionImpl {
    Object getCallback();

    void setCurrentController(ControllerInfo controller);
}
