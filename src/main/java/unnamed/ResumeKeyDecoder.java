package unnamed;

import jcifs.internal.SMBProtocolDecodingException;

/**
 * Reads a search's resume key and gives the count of bytes that it took.
 */
public interface ResumeKeyDecoder {
    int parseResumeKey(byte[] data, int startOffset, int length) throws SMBProtocolDecodingException;
}
