package unnamed;

import javax.xml.namespace.QName;

/**
 * The WebDAV client's settings: the properties a listing asks for, and where it finds servers.
 */
public final class WebDavClientConfig {
    public static final String DAV = "DAV:";
    public static final QName[] properties = {new QName(DAV, "resourcetype"), new QName(DAV, "getcontentlength"),
            new QName(DAV, "getlastmodified")};
    public static WebDavServerRegistry serverRegistry;
}
