/*
 * Coil fetcher factory for app icons. Each ApplicationInfo request gets a fetcher that loads the
 * icon from the package manager. It renders the icon into a square ARGB bitmap of iconSize pixels
 * and returns it as a BitmapDrawable result.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import coil.ImageLoader;
import coil.decode.DataSource;
import coil.fetch.DrawableResult;
import coil.fetch.Fetcher;
import coil.request.Options;

/**
 * Coil fetcher of an installed app's icon from its ApplicationInfo, drawn at iconSize pixels.
 */
public abstract class ViewModelFactoryBase implements Fetcher.Factory<ApplicationInfo> {
    public final int iconSize;
    public final Context context;

    public ViewModelFactoryBase(int iconSize, Context context, boolean shrinkNonAdaptiveIcons) {
        this.iconSize = iconSize;
        this.context = context;
    }

    @Override
    public Fetcher create(ApplicationInfo info, Options options, ImageLoader imageLoader) {
        return continuation -> {
            Drawable icon = info.loadIcon(context.getPackageManager());
            Bitmap bitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
            // Bounds covering the whole bitmap scale any icon to iconSize; for example, a
            // 192-pixel icon with iconSize 48 is drawn at 48 by 48.
            icon.setBounds(0, 0, iconSize, iconSize);
            icon.draw(new Canvas(bitmap));
            // The result is reported as not sampled and as coming from disk; the bitmap is
            // rendered again on each fetch.
            return new DrawableResult(new BitmapDrawable(context.getResources(), bitmap), false, DataSource.DISK);
        };
    }
}
