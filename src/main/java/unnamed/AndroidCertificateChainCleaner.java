package unnamed;

import android.net.http.X509TrustManagerExtensions;

import javax.net.ssl.X509TrustManager;

/**
 * OkHttp's Android certificate chain cleaner, which asks the platform's trust manager for the chain.
 */
public final class AndroidCertificateChainCleaner extends Invoker {
    public AndroidCertificateChainCleaner(X509TrustManager trustManager, X509TrustManagerExtensions extensions) {
        super(new okhttp3.internal.platform.android.AndroidCertificateChainCleaner(trustManager, extensions));
    }
}
