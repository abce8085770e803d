/*
 * Walks two parsed tables in step. Each advance reads the next offset from sampleBuffer, and when
 * the index reaches the next change point it reads a new samplesPerChunk from chunkBuffer. Callers
 * call advance until it returns false, reading sampleOffset and samplesPerChunk after each call.
 */
package unnamed;

import androidx.media3.common.ParserException;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorUtil;

public final class ChunkIterator
{
    public final boolean is64Bit;
    public final ParsableByteArray chunkBuffer;
    public int nextChunkChange;
    public final int sampleCount;
    public long sampleOffset;
    public final ParsableByteArray sampleBuffer;
    public int samplesPerChunk;
    public int remainingChunkEntries;
    public int sampleIndex;

    public ChunkIterator(ParsableByteArray chunkBuffer, ParsableByteArray sampleBuffer, boolean is64Bit)
            throws ParserException
    {
        this.chunkBuffer = chunkBuffer;
        this.sampleBuffer = sampleBuffer;
        this.is64Bit = is64Bit;
        // Both tables start reading at byte 12, where their entry counts sit.
        sampleBuffer.setPosition(12);
        sampleCount = sampleBuffer.readUnsignedIntToInt();
        chunkBuffer.setPosition(12);
        remainingChunkEntries = chunkBuffer.readUnsignedIntToInt();
        // Makes the first change point index 0, which is the default of nextChunkChange.
        ExtractorUtil.checkContainerInput(chunkBuffer.readInt() == 1, "first_chunk must be 1");
        sampleIndex = -1;
    }

    public final boolean advance()
    {
        if(++sampleIndex == sampleCount)
        {
            return false;
        }
        ParsableByteArray chunks;
        if(is64Bit)
        {
            sampleOffset = sampleBuffer.readLong();
        } else
        {
            sampleOffset = sampleBuffer.readUnsignedInt();
        }
        // Example: entries starting at 1 and 3 with 5 and 2 per chunk give samplesPerChunk 5 at
        // index 0 and a next change at 2. At index 2 samplesPerChunk becomes 2 and nextChunkChange
        // becomes -1, which no later index matches.
        if(sampleIndex == nextChunkChange)
        {
            chunks = chunkBuffer;
            samplesPerChunk = chunks.readUnsignedIntToInt();
            chunks.skipBytes(4);
            remainingChunkEntries--;
            int i;
            if(remainingChunkEntries > 0)
            {
                i = chunks.readUnsignedIntToInt() - 1;
            } else
            {
                i = -1;
            }
            nextChunkChange = i;
        }
        return true;
    }
}
