package unnamed;

/*
 * Stands in for media3's internal callback to a media1 controller: what TaskRunnable's role reads
 * of it.
 */
public abstract class LegacyControllerCallback implements ControllerCallback {
}
