package unnamed;

import android.content.pm.ApplicationInfo;

import coil.key.Keyer;
import coil.request.Options;
import kotlin.Pair;

/**
 * Memory cache keys of the image loader's own models: kind 0 an app's ApplicationInfo, 1 an
 * AppIconPackage, 3 a viewer image as (path, key).
 */
public final class ModelMapper implements Keyer<Object> {
    public final byte kind;

    public ModelMapper(byte kind) {
        this.kind = kind;
    }

    @Override
    public String key(Object data, Options options) {
        switch (kind) {
            case 0:
                ApplicationInfo info = (ApplicationInfo) data;
                return info.packageName + ":" + info.sourceDir;
            case 1:
                return ((AppIconPackage) data).packageName;
            default:
                Pair pair = (Pair) data;
                return pair.getFirst() + ":" + pair.getSecond();
        }
    }
}
