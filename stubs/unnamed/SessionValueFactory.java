package unnamed;

/*
 * Stands in for the task of media3's session stub that makes a command's value for one controller
 * (not public there).
 */
public interface SessionValueFactory {
    Object createValue(SessionCore session, ControllerHandle controller, int sequence);
}
