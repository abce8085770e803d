package unnamed;

/**
 * Owns a dialog and hears its confirming click.
 */
public interface DialogOwner {
    void handleDialogClick(boolean confirmed);
}
