/*
 * Android TLS support whose behaviour depends on the API level. The constructor builds an ordered
 * list of socket adapters and keeps only those that report support. configureTls and
 * getSelectedProtocol each hand the socket to the first adapter whose matchesSocket accepts it;
 * when none matches, configureTls does nothing and getSelectedProtocol returns null.
 * buildCertificateChainCleaner prefers a cleaner built on X509TrustManagerExtensions and otherwise
 * indexes the trust manager's accepted issuers. On API 30 and later, createCloseGuard and
 * logCloseableLeak use the platform CloseGuard; on earlier levels they defer to the base class.
 */
package unnamed;

import android.content.Context;
import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.os.StrictMode;
import android.util.CloseGuard;

import java.io.IOException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.platform.android.Android10SocketAdapter;
import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter;
import okhttp3.internal.platform.android.ConscryptSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;
import okhttp3.internal.tls.BasicTrustRootIndex;

public final class AndroidPlatform extends BasePlatform implements ContextAware {
    public static final boolean SDK_29_OR_LATER;
    /**
     * Supported socket adapters in priority order, fixed once in the constructor. When several
     * adapters match a socket, the earliest in this list wins.
     */
    public final ArrayList providers;
    /**
     * Set through setContext and returned by getContext; no other method here reads it.
     */
    public Context context;

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public Invoker buildCertificateChainCleaner(X509TrustManager trustManager) {
        AndroidCertificateChainCleaner androidCleaner = null;
        X509TrustManagerExtensions extensions = null;
        // X509TrustManagerExtensions throws IllegalArgumentException for trust managers it cannot
        // wrap. That case falls through to the index-based cleaner below.
        try {
            extensions = new X509TrustManagerExtensions(trustManager);
        } catch (IllegalArgumentException ignored) {
        }
        if (extensions != null) {
            androidCleaner = new AndroidCertificateChainCleaner(trustManager, extensions);
        }
        if (androidCleaner != null) {
            return androidCleaner;
        }
        // Reports the issuer indexing that follows to StrictMode as a slow call.
        StrictMode.noteSlowCall("buildTrustRootIndex");
        X509Certificate[] acceptedIssuers = trustManager.getAcceptedIssuers();
        // Copies the accepted issuers into a new array before building the trust root index.
        X509Certificate[] certificates = Arrays.copyOf(acceptedIssuers, acceptedIssuers.length);
        BasicTrustRootIndex trustRootIndex = new BasicTrustRootIndex(certificates);
        return new BasicCertificateChainCleaner(trustRootIndex);
    }

    @Override
    public void configureTls(SSLSocket sslSocket, String hostname, List protocols) throws IOException, NoSuchMethodException {
        ArrayList providers = this.providers;
        Iterator iterator = providers.iterator();

        Object match;
        // Linear search that stops at the first matching adapter, or sets match to null once the
        // list runs out. getSelectedProtocol repeats the same search.
        while (true) {
            if (!iterator.hasNext()) {
                match = null;
                break;
            }

            match = iterator.next();
            SocketAdapter adapter = (SocketAdapter) match;
            if (adapter.matchesSocket(sslSocket)) {
                break;
            }
        }

        SocketAdapter matchedAdapter = (SocketAdapter) match;
        // With no matching adapter, the socket is left unconfigured and no error is raised.
        if (matchedAdapter != null) {
            matchedAdapter.configureTlsExtensions(sslSocket, hostname, protocols);
        }

    }

    @Override
    public Object createCloseGuard() {
        // android.util.CloseGuard is public API only from API 30; earlier levels use the base
        // class's guard object.
        if (Build.VERSION.SDK_INT >= 30) {
            CloseGuard closeGuard = new CloseGuard();
            // The string given to open names the call that releases the resource. warnIfOpen
            // reports it if that close never happens.
            closeGuard.open("response.body().close()");
            return closeGuard;
        }
        return super.createCloseGuard();
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) throws NoSuchMethodException {
        ArrayList providers = this.providers;
        Iterator iterator = providers.iterator();

        Object match;
        while (true) {
            if (!iterator.hasNext()) {
                match = null;
                break;
            }

            match = iterator.next();
            SocketAdapter adapter = (SocketAdapter) match;
            if (adapter.matchesSocket(sslSocket)) {
                break;
            }
        }

        SocketAdapter matchedAdapter = (SocketAdapter) match;
        String protocol;
        if (matchedAdapter != null) {
            protocol = matchedAdapter.getSelectedProtocol(sslSocket);
        } else {
            protocol = null;
        }

        return protocol;
    }

    @Override
    public void logCloseableLeak(String message, Object closer) {
        if (Build.VERSION.SDK_INT >= 30) {
            ((CloseGuard) closer).warnIfOpen();
        } else {
            super.logCloseableLeak(message, closer);
        }

    }

    static {
        SDK_29_OR_LATER = Build.VERSION.SDK_INT >= 29;
    }

    public AndroidPlatform() {
        Android10SocketAdapter android10Adapter = null;
        // The Android 10 adapter is created only on API 29 and later. On older levels it stays
        // null and is removed below.
        if (SDK_29_OR_LATER) {
            android10Adapter = new Android10SocketAdapter();
        }

        DeferredSocketAdapter playProviderAdapter = new DeferredSocketAdapter(AndroidSocketAdapter.Companion.getPlayProviderFactory());
        DeferredSocketAdapter conscryptAdapter = new DeferredSocketAdapter(ConscryptSocketAdapter.Companion.getFactory());
        DeferredSocketAdapter bouncyCastleAdapter = new DeferredSocketAdapter(BouncyCastleSocketAdapter.Companion.getFactory());
        // The array order is the priority order: the Android 10 adapter first, then the three
        // DeferredSocketAdapter instances, each built from its own factory.
        SocketAdapter[] candidates = new SocketAdapter[]{android10Adapter, playProviderAdapter, conscryptAdapter, bouncyCastleAdapter};
        // listOfNotNull drops the null Android 10 slot on older levels, so the loop below never
        // calls isSupported on null.
        ArrayList adapters = ArrayUtils.listOfNotNull(candidates);
        ArrayList supported = new ArrayList();
        Iterator iterator = adapters.iterator();

        while (iterator.hasNext()) {
            Object adapter = iterator.next();
            // Support is checked only here. An adapter that reports false is never consulted again
            // by this instance.
            if (((SocketAdapter) adapter).isSupported()) {
                supported.add(adapter);
            }
        }

        this.providers = supported;
    }
}
