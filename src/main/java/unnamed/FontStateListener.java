package unnamed;

/**
 * Told when the text it draws must be measured again.
 */
public interface FontStateListener {
    void onStateChanged();
}
