package unnamed;

import android.graphics.Canvas;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.InputStream;

/**
 * An SVG document parsed by AndroidSVG, as thumbnails draw it; or a media browser's connection
 * callback.
 */
public final class ConnectionSource {
    public final SVG svg;

    public ConnectionSource(SVG svg) {
        this.svg = svg;
    }

    // A media browser's connection callback: the legacy controller that it connects, the browser
    // connection that it reports to and the framework callback that the browser is built with.
    public MediaBrowserOwner owner;
    public MediaBrowserConnection connection;
    public Object callback;

    public ConnectionSource(MediaBrowserOwner owner) {
        this.svg = null;
        this.owner = owner;
        this.callback = new ConnectionCallbackImpl(this);
    }

    public static ConnectionSource parse(InputStream inputStream) {
        try {
            return new ConnectionSource(SVG.getFromInputStream(inputStream));
        } catch (SVGParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public float getDocumentWidth() {
        return svg.getDocumentWidth();
    }

    public float getDocumentHeight() {
        return svg.getDocumentHeight();
    }

    public void render(Canvas canvas) {
        svg.renderToCanvas(canvas);
    }
}
