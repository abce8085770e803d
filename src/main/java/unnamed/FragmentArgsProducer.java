/*
 * Produces the fragment's arguments bundle on demand.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Kind 1: the fragment's arguments.
 */
public final class FragmentArgsProducer implements Producer {
    public final Fragment fragment;
    public final byte kind;

    public FragmentArgsProducer(Fragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object produce() {
        // requireArguments throws IllegalStateException when the fragment has no arguments, rather
        // than returning null.
        return fragment.requireArguments();
    }
}
