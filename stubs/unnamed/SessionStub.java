package unnamed;

/*
 * Stands in for media3's internal session stub, which is not public there: what ActionTask's role
 * reads of it.
 */
public final class SessionStub {
    public ConnectedControllers controllers;
}
