package unnamed;

public final class QueryInformationCommand extends SmbLegacyResponse {
  /**
   * The request carries no parameter words and no data section; everything goes in the byte body.
   */
  @Override
  public int getDataCount(byte[] buffer, int bufferIndex) { return 0; }
  @Override
  public int getByteCount(byte[] buffer, int bufferIndex) { return 0; }

  @Override
  public String toString() {
    return new String(StringBuilders.appendAndBuild(new StringBuilder("SmbComQueryInformation[").append(super.toString())
        .append(",filename="), MatchRangeMapper, "]"));
  }
  @Override
  public int encodeBody(byte[] buffer, int dstIndex) {
    int start = dstIndex;
    // Buffer format byte 4 marks the following field as a string.
    buffer[dstIndex++] = 4;

    dstIndex += writeString(MatchRangeMapper, buffer, dstIndex, useUnicode);
    // The length includes the format byte as well as the encoded name.
    return dstIndex - start;
  }
  @Override
  public int getParameterCount(byte[] buffer, int bufferIndex) { return 0; }

  public QueryInformationCommand(SmbSettings settings, byte smbCommand, String filename) {
    super(settings, smbCommand, filename);
  }
}
