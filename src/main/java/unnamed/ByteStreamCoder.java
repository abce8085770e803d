/*
 * Decodes a byte range either into a returned ChunkIndex or into CuesWithTiming passed to a
 * consumer under subtitle output options.
 */
package unnamed;

import androidx.media3.common.util.Consumer;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleParser;

public interface ByteStreamCoder {
    ChunkIndex decodeChunk(byte[] arr, int off, int len);

    void decodeInto(
            byte[] array, int off, int len, SubtitleParser.OutputOptions inner, Consumer<CuesWithTiming> callback);

    /**
     * Сбрасывает состояние.
     */
    void reset();
}
