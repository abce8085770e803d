package unnamed;

import java.util.Map;

/** A file's checksums: each algorithm's digest of it, in hex, in the algorithms' order. */
public final class DigestMap {
    public final Map<DigestAlgorithm, String> hashes;

    public DigestMap(Map<DigestAlgorithm, String> hashes) {
        this.hashes = hashes;
    }
}
