package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;

import coil.ImageLoader;
import coil.decode.DataSource;
import coil.decode.ImageSources;
import coil.fetch.Fetcher;
import coil.fetch.SourceResult;
import coil.request.Options;
import kotlin.Pair;
import okio.Okio;

/**
 * Coil fetcher of a viewer image, given as (path, key): the key only tells versions of one file
 * apart in the cache.
 */
public final class AbiTargetFetcher implements Fetcher.Factory<Pair> {
    public final Context context;

    public AbiTargetFetcher(Context context) {
        this.context = context;
    }

    @Override
    public Fetcher create(Pair model, Options options, ImageLoader imageLoader) {
        return continuation -> {
            File file = new File(((FileItem2) model.getFirst()).toUri());
            try {
                return new SourceResult(ImageSources.create(Okio.buffer(Okio.source(file)), context), null, DataSource.DISK);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        };
    }
}
