/*
 * Builds Coil's app-wide image loader. invoke() registers a mapper and a fetcher for each of three
 * model types (ApplicationInfo, AppIconPackage and kotlin Pair) and appends three decoder
 * factories to one registry. It then turns that registry into the loader's components and builds
 * the ImageLoader from them. INSTANCE is constructed as a zero-arity function reference, so
 * invoking it takes no arguments and returns Unit.
 */
package unnamed;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.dravenex.hfiles.R;

import java.util.ArrayList;

import coil.Coil;
import coil.ImageLoader;
import coil.decode.GifDecoder;
import coil.decode.ImageDecoderDecoder;
import coil.decode.VideoFrameDecoder;
import kotlin.Pair;
import kotlin.Unit;

public final class CoilInitializer extends FunctionReference implements ApkInstaller2 {
    public static final CoilInitializer INSTANCE = new CoilInitializer(0, 1, Invoker.class, "initializeCoil", "initializeCoil()V");

    // Builds the shared image loader with the app's mappers, fetchers and decoders and publishes it.
    @Override
    public final Object invoke() {
        IsolatedViewTypeMap imageLoaderBuilder = new IsolatedViewTypeMap(ScalarMultiplier.getApplication());

        // Mappers, fetchers and decoder factories all collect in this one registry and become the
        // loader's components only at build(), so every registration has to come before that call.
        RequestBuilder builds = new RequestBuilder((byte) 1);
        builds.addMapper(new ModelMapper((byte) 0), ApplicationInfo.class);
        Application app = ScalarMultiplier.getApplication();
        // The ApplicationInfo fetcher gets the icon size in pixels, resolved from the dimension
        // resource for the current display density.
        int iconSizePx = app.getResources().getDimensionPixelSize(R.dimen.icon_size);
        builds.addFetcher(new AppViewModelFactory(iconSizePx, app, false), ApplicationInfo.class);

        builds.addMapper(new ModelMapper((byte) 1), AppIconPackage.class);
        builds.addFetcher(new AppIconFetcher(ScalarMultiplier.getApplication()), AppIconPackage.class);

        builds.addMapper(new ModelMapper((byte) 3), Pair.class);
        builds.addFetcher(new AbiTargetFetcher(ScalarMultiplier.getApplication()), Pair.class);

        // The animated image decoder depends on the API level: 28 and above get
        // ImageDecoderDecoder, older devices get GifDecoder.
        Object bitmapDecoder = (Build.VERSION.SDK_INT >= 28) ? new ImageDecoderDecoder.Factory() : new GifDecoder.Factory();
        ((ArrayList) builds.entries).add(bitmapDecoder);
        // Decoder factories go into the list in a fixed order: the animated-image one, then SVG,
        // then video frames.
        SvgAwareImageDecoderFactory svg = new SvgAwareImageDecoderFactory();
        ((ArrayList) builds.entries).add(svg);
        VideoFrameDecoder.Factory videoFrame = new VideoFrameDecoder.Factory();

        ((ArrayList) builds.entries).add(videoFrame);
        imageLoaderBuilder.components = builds.build();
        ImageLoader imageLoader = imageLoaderBuilder.createImageLoader();
        // The loader is published as Coil's app-wide one, which Coil.imageLoader() hands out.
        Coil.setImageLoader(imageLoader);
        return Unit.INSTANCE;
    }

    public CoilInitializer(int arity, int tag, Class owner, String name, String signature) {
        super(arity, tag, owner, name, signature);
    }
}
