package unnamed;

import android.util.Log;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

/*
 * Stands in for OkHttp's Platform under the names and signatures that the first commit's copy of
 * its Android platform (AndroidPlatform) overrides, which differ from OkHttp's: the chain cleaner,
 * the TLS setup of a socket, the protocol it chose, and the guard that reports a response body that
 * was never closed.
 */
public abstract class BasePlatform {
    public abstract Invoker buildCertificateChainCleaner(X509TrustManager trustManager);

    public abstract void configureTls(SSLSocket sslSocket, String hostname, List protocols)
            throws IOException, NoSuchMethodException;

    public abstract String getSelectedProtocol(SSLSocket sslSocket) throws NoSuchMethodException;

    // Where the closeable was opened, for the leak report.
    public Object createCloseGuard() {
        return new Throwable("response.body().close()");
    }

    public void logCloseableLeak(String message, Object closer) {
        Log.w("OkHttp", message, (Throwable) closer);
    }
}
