package unnamed;

/**
 * Holds the owner that a dialog's confirming click goes to.
 */
public final class ConfirmHolder implements ListItem {
    public DialogOwner owner;
}
