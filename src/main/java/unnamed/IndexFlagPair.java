/*
 * Immutable pair of an int index and a boolean flag, compared by value.
 */
package unnamed;

public final class IndexFlagPair {

  public final int index;
  public final boolean flag;

  public IndexFlagPair(int index, boolean flag) {
    this.index = index;
    this.flag = flag;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    IndexFlagPair that = (IndexFlagPair) o;
    return index == that.index && flag == that.flag;
  }

  @Override
  public int hashCode() {
    // For example, index 2 with flag true hashes to 31 * 2 + 1 = 63. Equal pairs always produce
    // the same hash.
    return 31 * index + (flag ? 1 : 0);
  }
}
