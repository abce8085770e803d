package unnamed;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.recyclerview.widget.RecyclerView;

/*
 * Stands in for androidx.preference's PreferenceFragmentCompat as MediaMessageHandler's bind role
 * reads it: its list and its preference manager's screen, which are not public there.
 */
public abstract class PreferenceListFragment extends PreferenceFragmentCompat {
    public RecyclerView listView;
    public Manager preferenceManager;

    public static final class Manager {
        public PreferenceGroup preferenceScreen;
    }
}
