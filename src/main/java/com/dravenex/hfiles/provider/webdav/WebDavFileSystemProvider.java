/*
 * Serves directory listings, file reads and writes, moves and deletes for a saved WebDAV server by
 * turning each path into an HTTP URL and sending one request per operation. Every operation first
 * resolves the path's authority to a saved server, gets or builds that authority's cached client,
 * and goes through execute, which turns any unsuccessful status into a DavIOException. Listing
 * sends a PROPFIND and parses the multistatus reply into FileItem entries. Writing buffers
 * everything in memory until the stream is closed.
 */
package com.dravenex.hfiles.provider.webdav;

import android.util.Xml;

import com.dravenex.hfiles.provider.webdav.client.DavIOException;
import com.dravenex.hfiles.storage.WebDavServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.xml.namespace.QName;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.http.DatesKt;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import unnamed.AccessTokenInterceptor;
import unnamed.DefaultProvider;
import com.dravenex.hfiles.file.FileItem;
import unnamed.FileItem2;
import unnamed.WebDavClientConfig;

/**
 * WebDAV paths over OkHttp (dav is http, davs https). Each server's client authenticates through
 * AccessTokenInterceptor, which finds the server's authentication.
 */
public final class WebDavFileSystemProvider extends DefaultProvider {
    private static final MediaType XML = MediaType.get("application/xml; charset=utf-8");

    /**
     * One client per authority string, built on first use and reused afterwards; only getClient
     * reads or writes it, under the instance lock.
     */
    private final HashMap<String, OkHttpClient> clients = new HashMap<>();

    public WebDavFileSystemProvider(String scheme) {
        super(scheme);
    }

    /**
     * Looks the path's authority up in the shared server registry; a missing registry and an
     * unknown authority both end in the same IOException, so callers never get a null server.
     */
    private WebDavServer getServer(FileItem2 path) throws IOException {
        String authority = path.fileSystem.authority;
        WebDavServer server = WebDavClientConfig.serverRegistry != null
                ? WebDavClientConfig.serverRegistry.getServer(authority) : null;
        if (server == null) {
            throw new IOException("No WebDAV server saved for " + authority);
        }
        return server;
    }

    /**
     * getServer runs before the cache is read, so an authority with no saved server throws even if
     * a client for it was cached earlier. The same interceptor instance is installed both as
     * interceptor and as OkHttp authenticator, so it sees every request and every 401 challenge.
     */
    public synchronized OkHttpClient getClient(FileItem2 path) throws IOException {
        WebDavServer server = getServer(path);
        OkHttpClient client = clients.get(path.fileSystem.authority);
        if (client == null) {
            AccessTokenInterceptor authenticator = new AccessTokenInterceptor(WebDavClientConfig.serverRegistry,
                    server.authority);
            client = new OkHttpClient.Builder().addInterceptor(authenticator).authenticator(authenticator).build();
            clients.put(path.fileSystem.authority, client);
        }
        return client;
    }

    /**
     * Each path name becomes one encoded segment, and a directory gets an empty last segment,
     * which yields a trailing slash: names a and b give /a/b for a file and /a/b/ for a directory,
     * on the server's host and port, with https or http chosen by its flag.
     */
    public HttpUrl toUrl(FileItem2 path, boolean directory) throws IOException {
        WebDavServer server = getServer(path);
        HttpUrl.Builder builder = new HttpUrl.Builder().scheme(server.https ? "https" : "http")
                .host(server.authority.host).port(server.authority.port);
        for (String name : path.names) {
            builder.addPathSegment(name);
        }
        if (directory) {
            builder.addPathSegment("");
        }
        return builder.build();
    }

    /**
     * On success the open response is returned and the caller must close it; on failure it is
     * closed here and the HTTP status is kept in the exception, since a defaults value of 0 leaves
     * statusCode set.
     */
    private Response execute(FileItem2 path, Request request) throws IOException {
        Response response = getClient(path).newCall(request).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new DavIOException("HTTP " + response.code() + " " + response.message() + " for "
                    + request.method() + " " + request.url(), null, response.code(), 0);
        }
        return response;
    }

    @Override
    public List<FileItem> list(FileItem2 directory) throws IOException {
        StringBuilder body = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><propfind xmlns=\"DAV:\"><prop>");
        // Each configured property is written by its local part only, inside the DAV: default
        // namespace of the propfind element.
        for (QName property : WebDavClientConfig.properties) {
            body.append('<').append(property.getLocalPart()).append("/>");
        }
        body.append("</prop></propfind>");
        HttpUrl url = toUrl(directory, true);
        // Depth 1 asks for the folder itself and its direct children, not deeper levels.
        Request request = new Request.Builder().url(url).header("Depth", "1")
                .method("PROPFIND", RequestBody.create(body.toString(), XML)).build();
        try (Response response = execute(directory, request)) {
            // The path of the request that produced the response, after any redirect OkHttp
            // followed, identifies which multistatus entry is the folder itself.
            String self = response.request().url().encodedPath();
            return parseMultistatus(directory, self, response.body().byteStream());
        } catch (XmlPullParserException e) {
            // A malformed reply has no meaningful HTTP status, so defaults 4 leaves statusCode
            // null.
            throw new DavIOException("Bad multistatus from " + url, e, null, 4);
        }
    }

    // Each response but the folder's own is an entry: its href's last name, whether its resource
    // type is a collection, its length and its time.
    private static List<FileItem> parseMultistatus(FileItem2 directory, String self, InputStream stream)
            throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(stream, null);
        ArrayList<FileItem> files = new ArrayList<>();
        String href = null;
        boolean collection = false;
        long length = 0;
        long modified = 0;
        // The per-response fields are carried across parser events and flushed when the closing
        // response tag arrives.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            // Only elements in the DAV: namespace are handled; namespace processing is on, so the
            // prefix the server chose does not matter.
            if (event == XmlPullParser.START_TAG && WebDavClientConfig.DAV.equals(parser.getNamespace())) {
                switch (parser.getName()) {
                    case "response":
                        // Cleared at each response start so that an entry missing a property does
                        // not inherit the previous entry's value: a folder listed after a
                        // 1200-byte file gets length 0, not 1200.
                        href = null;
                        collection = false;
                        length = 0;
                        modified = 0;
                        break;
                    case "href":
                        href = parser.nextText().trim();
                        break;
                    case "collection":
                        collection = true;
                        break;
                    // A property the server doesn't have comes back empty, under a 404 status.
                    case "getcontentlength":
                        String text = parser.nextText().trim();
                        // An empty value gives 0 instead of failing in parseLong.
                        length = text.isEmpty() ? 0 : Long.parseLong(text);
                        break;
                    case "getlastmodified":
                        // toHttpDateOrNull reads the HTTP date format; a date it cannot parse
                        // gives 0 rather than an error.
                        Date date = DatesKt.toHttpDateOrNull(parser.nextText().trim());
                        modified = date != null ? date.getTime() : 0;
                        break;
                    default:
                        break;
                }
            } else if (event == XmlPullParser.END_TAG && parser.getName().equals("response") && href != null) {
                // Only the raw, still percent-encoded path of the href is used, so absolute and
                // path-only hrefs compare alike against self.
                String path = URI.create(href).getRawPath();
                String trimmed = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
                // Trailing slashes are cut on both sides before comparing, so the folder's own
                // entry /dav/docs/ matches self /dav/docs and is skipped.
                if (!trimmed.equals(self.endsWith("/") ? self.substring(0, self.length() - 1) : self)) {
                    // The last raw segment is decoded here: My%20File.txt becomes the name My
                    // File.txt, which is resolved against the listed directory.
                    String name = URI.create(trimmed.substring(trimmed.lastIndexOf('/') + 1)).getPath();
                    files.add(new FileItem(directory.resolve(name), collection, false, length, modified));
                }
            }
        }
        return files;
    }

    @Override
    public InputStream newInputStream(FileItem2 path) throws IOException {
        // The response is not closed here; closing the returned stream releases it. A failed GET
        // throws from execute before any stream is handed out.
        return execute(path, new Request.Builder().url(toUrl(path, false)).build()).body().byteStream();
    }

    // The data is sent in one PUT when the stream is closed.
    @Override
    public OutputStream newOutputStream(FileItem2 path) throws IOException {
        // The URL is computed up front, so an unknown server fails when the stream is opened
        // rather than at close.
        HttpUrl url = toUrl(path, false);
        return new ByteArrayOutputStream() {
            private boolean closed;

            @Override
            public void close() throws IOException {
                if (closed) {
                    return;
                }
                // Set before the PUT, so a second close does nothing even when the first upload
                // threw.
                closed = true;
                // The whole buffered content goes out as one body with no content type, and the
                // response is closed at once.
                execute(path, new Request.Builder().url(url).put(RequestBody.create(toByteArray(), null)).build())
                        .close();
            }
        };
    }

    @Override
    public void move(FileItem2 source, FileItem2 target) throws IOException {
        // Destination is the target's full URL, built from the target's own server; Overwrite F
        // makes a WebDAV server refuse to replace an existing target, and that refusal surfaces
        // from execute as a DavIOException.
        execute(source, new Request.Builder().url(toUrl(source, false)).method("MOVE", null)
                .header("Destination", toUrl(target, false).toString()).header("Overwrite", "F").build()).close();
    }

    @Override
    public void delete(FileItem2 path) throws IOException {
        // Files and folders alike are addressed here without a trailing slash.
        execute(path, new Request.Builder().url(toUrl(path, false)).delete().build()).close();
    }
}
