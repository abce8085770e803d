package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A fragment that an action runs on; finished once the action has run.
 */
public final class FragmentHandle {
    public final Fragment fragment;
    public boolean finished;

    public FragmentHandle(Fragment fragment) {
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void finish() {
        finished = true;
    }
}
