package android.support.v4.media.session;

/*
 * Stands in for androidx.media's MediaControllerCompat implementation (MediaControllerImplApi21,
 * package-private there) under the shrunk name that MediaBrowserConnectTask reads: its session
 * token, whose a() is the token's extra binder, null until the session is ready.
 */
public final class a {
    public final SessionToken e;

    public a(MediaSessionCompat.Token token) {
        this.e = new SessionToken(token);
    }

    public static final class SessionToken {
        public final MediaSessionCompat.Token token;

        public SessionToken(MediaSessionCompat.Token token) {
            this.token = token;
        }

        public IMediaSession a() {
            return token.getExtraBinder();
        }
    }
}
