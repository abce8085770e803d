package unnamed;

/*
 * Stands in for a controller as media3's session stub hands it to its commands, a type that is not
 * public there.
 */
public abstract class ControllerHandle {
}
