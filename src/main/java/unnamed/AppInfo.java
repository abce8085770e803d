package unnamed;

import android.graphics.drawable.Drawable;

/**
 * One installed app as the app manager lists it; its icon is kept once it has been loaded.
 */
public final class AppInfo {
    public final String name;
    public final String packageName;
    public final String versionName;
    public final long size;
    public final boolean isSystemApp;
    public final String path;
    public Drawable icon;

    public AppInfo(String name, String packageName, String versionName, long size, boolean isSystemApp, String path) {
        this.name = name;
        this.packageName = packageName;
        this.versionName = versionName;
        this.size = size;
        this.isSystemApp = isSystemApp;
        this.path = path;
    }
}
