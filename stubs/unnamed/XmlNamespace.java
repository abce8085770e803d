// Stands in for dav4jvm's DavResource, which dav4jvm's requests run on: the resource's location and
// the OkHttp client that requests it; dav4jvm is not served by Maven Central.
package unnamed;

import javax.xml.namespace.QName;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class XmlNamespace {
    // WebDAV's href element, whose text names a resource.
    public static final QName TEXT_NAME = new QName("DAV:", "href");

    public HttpUrl bodyType;
    public final OkHttpClient executor;

    public XmlNamespace(OkHttpClient executor, HttpUrl location) {
        this.executor = executor;
        this.bodyType = location;
    }
}
