package unnamed;

import okhttp3.internal.tls.TrustRootIndex;

/**
 * OkHttp's certificate chain cleaner that builds the chain itself from an index of trusted roots.
 */
public final class BasicCertificateChainCleaner extends Invoker {
    public BasicCertificateChainCleaner(TrustRootIndex trustRootIndex) {
        super(new okhttp3.internal.tls.BasicCertificateChainCleaner(trustRootIndex));
    }
}
