package unnamed;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.internal.tls.CertificateChainCleaner;

/**
 * Kotlin's exception helpers. An instance cleans a server's certificate chain, as OkHttp's cleaner
 * that it wraps does: the chain from the server's certificate to a trusted root.
 */
public class Invoker {
    public final CertificateChainCleaner cleaner;

    private Invoker() {
        this.cleaner = null;
    }

    public Invoker(CertificateChainCleaner cleaner) {
        this.cleaner = cleaner;
    }

    public List<Certificate> clean(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException {
        return cleaner.clean(chain, hostname);
    }

    public static void addSuppressed(Throwable throwable, Throwable suppressed) {
        if (throwable != suppressed) {
            throwable.addSuppressed(suppressed);
        }
    }

    // Paths.get(URI): the path that the URI names in the file system of its scheme.
    public static FileItem2 fromUri(java.net.URI uri) {
        return FileSystemProviders.forScheme(uri.getScheme()).getPath(uri);
    }
}
