/*
 * Builds an SMB1 request whose only payload is a path: no parameter words are written, and neither
 * read method consumes any reply bytes.
 */
package unnamed;

import jcifs.Configuration;
import jcifs.internal.smb1.ServerMessageBlock;

public final class QueryInformationCommand extends ServerMessageBlock {
  @Override
  protected int readParameterWordsWireFormat(byte[] buffer, int bufferIndex) { return 0; }
  @Override
  protected int readBytesWireFormat(byte[] buffer, int bufferIndex) { return 0; }

  @Override
  public String toString() {
    return new String(StringBuilders.appendAndBuild(new StringBuilder("SmbComQueryInformation[").append(super.toString())
        .append(",filename="), getPath(), "]"));
  }
  @Override
  protected int writeBytesWireFormat(byte[] buffer, int dstIndex) {
    // Returns the bytes written: one byte of value 4, then whatever count writeString reports for
    // the path.
    int start = dstIndex;
    buffer[dstIndex++] = 4;

    dstIndex += writeString(getPath(), buffer, dstIndex);
    return dstIndex - start;
  }
  @Override
  protected int writeParameterWordsWireFormat(byte[] buffer, int bufferIndex) { return 0; }

  public QueryInformationCommand(Configuration settings, byte smbCommand, String filename) {
    super(settings, smbCommand, filename);
  }
}
