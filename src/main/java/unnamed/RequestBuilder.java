package unnamed;

import android.service.media.MediaBrowserService;

import java.util.ArrayList;

import coil.ComponentRegistry;
import coil.decode.Decoder;
import coil.fetch.Fetcher;
import coil.key.Keyer;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

/**
 * Kind 1: Coil's component registry builder; the keyers and fetchers go in at once, the decoder
 * factories wait in entries until build().
 */
public class RequestBuilder {
    public final byte kind;
    public final ComponentRegistry.Builder components = new ComponentRegistry.Builder();
    public final ArrayList entries = new ArrayList();
    // Kind 6: an HTTP request's URL, method, body, headers and tags.
    public HttpUrl url;
    public String method = "GET";
    public RequestBody body;
    public Headers.Builder headers = new Headers.Builder();
    public Object tags;

    public RequestBuilder(byte kind) {
        this.kind = kind;
    }

    public RequestBuilder() {
        this((byte) 6);
    }

    // Kind 0: a media browser service's implementation (BrowserServiceHolder), which creates the
    // framework service that browsers reach.
    public MediaBrowserService frameworkService;

    public RequestBuilder(BrowserService owner) {
        this((byte) 0);
    }

    public void createService() {
    }

    public final void addMapper(Keyer keyer, Class type) {
        components.add(keyer, type);
    }

    public final void addFetcher(Fetcher.Factory factory, Class type) {
        components.add(factory, type);
    }

    public final void method(String method, RequestBody body) {
        this.method = method;
        this.body = body;
    }

    // Replaces the header's values with this one.
    public final void header(String name, String value) {
        headers.set(name, value);
    }

    public final ComponentRegistry build() {
        for (Object factory : entries) {
            components.add((Decoder.Factory) factory);
        }
        return components.build();
    }
}
