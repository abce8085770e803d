/*
 * Holds an ASN.1 character string as raw octets, with its Asn1Type registered under selector 24.
 * Encoding writes the octets as a primitive under tag 26 through Asn1OutputStream. Equality and
 * hashing are by octet content, not identity.
 */
package unnamed;

import org.bouncycastle.util.Strings;
import java.util.Arrays;

/**
 * The text form is the octets read as characters.
 */
public final class VisibleString extends Asn1Encodable implements TextValue {
  public static final Asn1Type TYPE = new Asn1Type(VisibleString.class, (byte) 24);

  public final byte[] octets;

  public VisibleString(byte[] octets) {
    // The array is kept as given, so later changes to the caller's array change this value.
    this.octets = octets;
  }

  @Override
  public final int encodedLength(boolean withTag) {
    // The length depends only on the octet count and whether the tag is included.
    return Asn1OutputStream.encodedLength(this.octets.length, withTag);
  }

  @Override
  public final String toString() {
    return Strings.fromByteArray(this.octets);
  }

  @Override
  public final String getString() {
    return Strings.fromByteArray(this.octets);
  }

  @Override
  public final boolean asn1Equals(Asn1Encodable other) {
    if (!(other instanceof VisibleString)) {
      return false;
    }
    return Arrays.equals(this.octets, ((VisibleString) other).octets);
  }

  @Override
  public final boolean isConstructed() {
    return false;
  }

  @Override
  public final int hashCode() {
    // The hash is taken from the octet contents, matching asn1Equals.
    return CoroutineLauncher.hash(this.octets);
  }

  @Override
  public final void encode(Asn1OutputStream out, boolean withTag) {
    out.writeEncoded(26, withTag, this.octets);
  }
}
