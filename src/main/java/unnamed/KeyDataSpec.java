/*
 * Pairs a key id with key data; the constructor rejects the data unless it is exactly 1088 bytes
 * long.
 */
package unnamed;

public final class KeyDataSpec extends KeySpecBase {
  
  public final byte[] keyData;

  public KeyDataSpec(String keyId, byte[] keyData) {
    super(keyId, true);
    if (keyData.length != 1088) {
      Log2.fail("'keyData' has invalid length");
      throw null;
    } else {
      this.keyData = CoroutineLauncher.copy(keyData);
    }
  }
}
