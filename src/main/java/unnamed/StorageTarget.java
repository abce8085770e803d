/*
 * Enum of storage targets whose only constant is FILE.
 */
package unnamed;

public enum StorageTarget {
  FILE
}
