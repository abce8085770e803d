/*
 * Holds preference definitions as constants; the private constructor keeps the class from being
 * instantiated.
 */
package unnamed;

import com.dravenex.hfiles.R;

public final class SettingKeys {
    public static final ResourceValuePreference ARCHIVE_FILE_NAME_ENCODING = new ResourceValuePreference(
            R.string.pref_key_archive_file_name_encoding, R.string.pref_default_value_archive_file_name_encoding,
            (byte) 3);

    private SettingKeys() {
    }
}
