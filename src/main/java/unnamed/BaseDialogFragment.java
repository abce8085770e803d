package unnamed;

import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * The app's dialog fragment; dialogTheme is the theme its dialog builders get, 0 for the
 * context's own.
 */
public abstract class BaseDialogFragment extends AppCompatDialogFragment {
    public int dialogTheme;
}
