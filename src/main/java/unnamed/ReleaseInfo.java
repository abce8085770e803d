package unnamed;

/**
 * A release that the update check found: its version, where its APK downloads from, and the
 * APK's file name.
 */
public final class ReleaseInfo {
    public final String version;
    public final String downloadUrl;
    public final String fileName;

    public ReleaseInfo(String version, String downloadUrl, String fileName) {
        this.version = version;
        this.downloadUrl = downloadUrl;
        this.fileName = fileName;
    }
}
