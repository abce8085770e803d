package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import com.dravenex.hfiles.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * A back callback whose screen is picked by kind; it starts disabled. Kind 3 is the text editor's:
 * while its text is unsaved, back asks before leaving.
 */
public final class BackPressedCallback extends OnBackPressedCallback {
    public final Object target;
    public final byte kind;

    public BackPressedCallback(Object target, byte kind) {
        super(false);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        if (kind != 3) {
            throw new IllegalStateException("Unknown kind " + kind);
        }
        Fragment fragment = (Fragment) target;
        new MaterialAlertDialogBuilder(fragment.requireContext())
                .setMessage(R.string.text_editor_discard_message)
                .setPositiveButton(R.string.text_editor_discard, (dialog, which) -> {
                    setEnabled(false);
                    fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
