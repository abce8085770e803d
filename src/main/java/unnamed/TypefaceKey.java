/*
 * Value key combining a typeface, a family name and a style for hash-based lookups. equals and
 * hashCode cover the same three fields, so equal keys hash alike. Both go through Objects.equals
 * and Objects.hash, so either reference may be null.
 */
package unnamed;

import android.graphics.Typeface;

import java.util.Objects;

public final class TypefaceKey {
  public final Typeface typeface;

  public final String familyName;

  public final int style;

  public TypefaceKey(Typeface typeface, String familyName, int style) {
    this.typeface = typeface;
    this.familyName = familyName;
    this.style = style;
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof TypefaceKey)) {
      return false;
    }
    TypefaceKey other = (TypefaceKey) obj;
    return this.style == other.style
            && Objects.equals(this.typeface, other.typeface)
            && Objects.equals(this.familyName, other.familyName);
  }

  @Override
  public final int hashCode() {
    return Objects.hash(this.typeface, this.familyName, this.style);
  }

}
