package unnamed;

import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceGroupAdapter;

/**
 * androidx.preference's adapter of a preference screen's rows.
 */
public class PreferenceListAdapter extends PreferenceGroupAdapter {
    public PreferenceListAdapter(PreferenceGroup group) {
        super(group);
    }
}
