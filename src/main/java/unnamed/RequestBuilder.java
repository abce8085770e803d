package unnamed;

import java.util.ArrayList;

import coil.ComponentRegistry;
import coil.decode.Decoder;
import coil.fetch.Fetcher;
import coil.key.Keyer;

/**
 * Kind 1: Coil's component registry builder; the keyers and fetchers go in at once, the decoder
 * factories wait in entries until build().
 */
public class RequestBuilder {
    public final byte kind;
    public final ComponentRegistry.Builder components = new ComponentRegistry.Builder();
    public final ArrayList entries = new ArrayList();

    public RequestBuilder(byte kind) {
        this.kind = kind;
    }

    public final void addMapper(Keyer keyer, Class type) {
        components.add(keyer, type);
    }

    public final void addFetcher(Fetcher.Factory factory, Class type) {
        components.add(factory, type);
    }

    public final ComponentRegistry build() {
        for (Object factory : entries) {
            components.add((Decoder.Factory) factory);
        }
        return components.build();
    }
}
