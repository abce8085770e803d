package unnamed;

/*
 * Stands in for media3's internal controller info, whose fields are not public there: what
 * TaskRunnable's role reads of it, and the controller's interface version.
 */
public final class ControllerInfo {
    public ControllerRecord controllerRecord;
    public int sessionId;
    public int version;
}
