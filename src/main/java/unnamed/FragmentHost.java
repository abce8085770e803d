package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The app's fragment base; everything its callers use comes from androidx's Fragment.
 */
public class FragmentHost extends Fragment {
}
