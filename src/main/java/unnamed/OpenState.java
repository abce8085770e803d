/*
 * Declares whether something is open, either in general or for one session.
 */
package unnamed;

public interface OpenState {
    boolean isOpen();

    boolean isOpenFor(SessionContext session);
}
