package unnamed;

import android.net.Uri;

import androidx.media3.common.ParserException;
import androidx.media3.datasource.AssetDataSource$AssetDataSourceException;
import androidx.media3.datasource.ContentDataSource$ContentDataSourceException;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.FileDataSource$FileDataSourceException;
import androidx.media3.datasource.HttpDataSource$HttpDataSourceException;
import androidx.media3.datasource.RawResourceDataSource$RawResourceDataSourceException;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

// Wraps another source, counting the bytes read and remembering the URI it last opened.
public final class kd4 implements gh0 {
    public final gh0 c;
    /**
     * Running total of bytes returned by read. End-of-input results never add to it.
     */
    public long d;
    /**
     * Holds Uri.EMPTY until g is first called.
     */
    public Uri q;

    public kd4(gh0 upstream) {
        upstream.getClass();
        this.c = upstream;
        this.q = Uri.EMPTY;
        Map headers = Collections.EMPTY_MAP;
    }

    @Override
    public void o(vj0 listener) {
        listener.getClass();
        this.c.o(listener);
    }

    @Override
    public long g(mh0 spec) throws ParserException, DataSourceException, UnsupportedEncodingException {
        // The requested URI is recorded first, so it is kept even if opening upstream throws.
        this.q = spec.a;
        Map headers = Collections.EMPTY_MAP;
        long open = this.c.g(spec);
        // It is then replaced by the URI upstream reports, which may differ from the requested
        // one. A null result throws here.
        Uri uri = this.c.k();
        uri.getClass();
        this.q = uri;
        this.c.e();
        return open;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) {
        int read = this.c.read(buffer, offset, readLength);
        // A result of -1 means end of input and carries no byte count.
        if (read != -1) {
            this.d += read;
        }
        return read;
    }

    @Override
    public Uri k() {
        return this.c.k();
    }

    @Override
    public Map e() {
        return this.c.e();
    }

    @Override
    public void close() throws AssetDataSource$AssetDataSourceException, ContentDataSource$ContentDataSourceException, FileDataSource$FileDataSourceException, HttpDataSource$HttpDataSourceException, RawResourceDataSource$RawResourceDataSourceException {
        this.c.close();
    }
}
