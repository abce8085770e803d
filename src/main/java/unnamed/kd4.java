/*
 * d adds only non-negative read results, never the -1 end marker, and neither open nor close
 * resets it, so it totals bytes across every open. open records spec.uri in q first and replaces
 * it with the upstream URI only after upstream.open returns; if that URI is null, a
 * NullPointerException follows. getUri and getResponseHeaders query the upstream directly instead
 * of reading q.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

// Wraps another source, counting the bytes read and remembering the URI it last opened.
public final class kd4 implements DataSource {
    public final DataSource c;
    public long d;
    public Uri q;

    public kd4(DataSource upstream) {
        upstream.getClass();
        this.c = upstream;
        this.q = Uri.EMPTY;
        Map headers = Collections.EMPTY_MAP;
    }

    @Override
    public void addTransferListener(TransferListener listener) {
        listener.getClass();
        this.c.addTransferListener(listener);
    }

    @Override
    public long open(DataSpec spec) throws IOException {
        this.q = spec.uri;
        Map headers = Collections.EMPTY_MAP;
        long open = this.c.open(spec);
        Uri uri = this.c.getUri();
        uri.getClass();
        this.q = uri;
        this.c.getResponseHeaders();
        return open;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        int read = this.c.read(buffer, offset, readLength);
        if (read != -1) {
            this.d += read;
        }
        return read;
    }

    @Override
    public Uri getUri() {
        return this.c.getUri();
    }

    @Override
    public Map getResponseHeaders() {
        return this.c.getResponseHeaders();
    }

    @Override
    public void close() throws IOException {
        this.c.close();
    }
}
