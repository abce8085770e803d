package unnamed;

import coil.decode.ImageSource;
import coil.request.Options;

/** A GIF to decode into a movie drawable: its source and the request's options. */
public final class DecodeRequest {
    public final ImageSource source;
    public final Options options;

    public DecodeRequest(ImageSource source, Options options) {
        this.source = source;
        this.options = options;
    }
}
