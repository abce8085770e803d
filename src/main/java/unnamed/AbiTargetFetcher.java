package unnamed;

import android.content.Context;

import com.dravenex.hfiles.file.FileItem;

import coil.ImageLoader;
import coil.decode.DataSource;
import coil.decode.ImageSources;
import coil.fetch.Fetcher;
import coil.fetch.SourceResult;
import coil.request.Options;
import kotlin.Pair;
import okio.FileSystem;
import okio.Path;

/**
 * Coil fetcher of a file's image, given as (path, key): the key only tells versions of one file
 * apart in the cache. The type from the name picks the decoder, e.g. a video's frame.
 */
public final class AbiTargetFetcher implements Fetcher.Factory<Pair> {
    public final Context context;

    public AbiTargetFetcher(Context context) {
        this.context = context;
    }

    @Override
    public Fetcher create(Pair model, Options options, ImageLoader imageLoader) {
        return continuation -> {
            FileItem2 path = (FileItem2) model.getFirst();
            return new SourceResult(ImageSources.create(Path.get(path.toFile()), FileSystem.SYSTEM, null, null),
                    FileItem.guessMimeType(path.getFileName().toString()).value, DataSource.DISK);
        };
    }
}
