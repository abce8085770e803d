/*
 * Declares what a media extractor offers on top of the media3 input, output and seek-position
 * types: format sniffing, reading in steps, seeking and release.
 */
package unnamed;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;

import java.io.EOFException;
import java.io.IOException;

public interface Extractor {
    Extractor unwrap();

    void setOutput(ExtractorOutput output);

    boolean sniff(ExtractorInput input) throws EOFException;

    int readChunk(ExtractorInput input, PositionHolder pos) throws IOException;

    void seek(long position, long timeUs);

    void release();
}
