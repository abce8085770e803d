/*
 * Declares lookups over an indexed run of chunks: count, offsets and time-based search.
 */
package unnamed;

import java.util.List;

public interface ChunkIndex {

	int getChunkCount();

	long getOffset(int index);

	int findChunk(long timeUs);

	List getChunksInRange(long time);
}
