package unnamed;

/*
 * Stands in for media3's handler of a controller's session command, whose type is not public
 * there.
 */
public interface SessionCommandHandler {
    Object handleCommand(SessionHost session, ControllerHandle controller, int sequenceNumber);
}
