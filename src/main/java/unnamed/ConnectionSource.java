package unnamed;

import android.graphics.Canvas;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.InputStream;

/**
 * An SVG document parsed by AndroidSVG, as thumbnails draw it.
 */
public final class ConnectionSource {
    public final SVG svg;

    public ConnectionSource(SVG svg) {
        this.svg = svg;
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
