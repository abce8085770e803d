/*
 * Lets Coil load an installed app's icon: the fetcher it creates asks the package manager for the
 * icon when Coil runs it, and returns the drawable as a disk-sourced result.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import coil.ImageLoader;
import coil.decode.DataSource;
import coil.fetch.DrawableResult;
import coil.fetch.Fetcher;
import coil.request.Options;

/**
 * Coil fetcher of an app's icon by its package name.
 */
public final class AppIconFetcher implements Fetcher.Factory<AppIconPackage> {
    public final Context context;

    public AppIconFetcher(Context context) {
        this.context = context;
    }

    @Override
    public Fetcher create(AppIconPackage app, Options options, ImageLoader imageLoader) {
        return continuation -> {
            try {
                return new DrawableResult(context.getPackageManager().getApplicationIcon(app.packageName), false, DataSource.DISK);
            } catch (PackageManager.NameNotFoundException e) {
                // An unknown package fails the load, with the lookup error as its cause.
                throw new IllegalStateException(e);
            }
        };
    }
}
