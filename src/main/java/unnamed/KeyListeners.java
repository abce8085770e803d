package unnamed;

import android.text.method.KeyListener;
import android.text.method.TextKeyListener;

/**
 * The key listeners that the copied code sets on its edit texts.
 */
public final class KeyListeners {
    private KeyListeners() {
    }

    // The plain text key listener.
    public static KeyListener create() {
        return TextKeyListener.getInstance();
    }
}
