package unnamed;

import androidx.preference.Preference;

/**
 * Computes the summary text from the preference it is asked about.
 */
public interface SummaryProvider {
    CharSequence getSummary(Preference preference);
}
