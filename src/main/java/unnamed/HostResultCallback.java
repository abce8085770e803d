package unnamed;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

/**
 * Result callbacks of headless fragments, chosen by kind: 0 takes the folder tree that HostFragment
 * asked for, keeps its grant across restarts, and removes the fragment, whose work is done.
 */
public final class HostResultCallback implements ActivityResultCallback<Object> {
    public final HostFragment fragment;
    public final byte kind;

    public HostResultCallback(HostFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        // A cancelled pick gives null, and nothing is kept.
        if (result != null) {
            fragment.requireContext().getContentResolver().takePersistableUriPermission((Uri) result,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }
}
