package unnamed;

/*
 * Stands in for the callback of media3's session, as the type that ThrowHelper reads it as.
 */
public interface NextFilterHandler {
}
