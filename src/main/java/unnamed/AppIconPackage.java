/*
 * Value object around a package name: equality, hashing and the string form all come only from
 * packageName, so equal names give equal, interchangeable keys.
 */
package unnamed;

public final class AppIconPackage {
  public final String packageName;

  public AppIconPackage(String packageName) {
    this.packageName = packageName;
  }

  @Override
  public final String toString() {
    return StringConcat.concat("AppIconPackageName(packageName=", this.packageName, ")");
  }

  @Override
  public final int hashCode() {
    // A null packageName makes this throw NullPointerException, since the constructor stores it
    // unchecked.
    return this.packageName.hashCode();
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof AppIconPackage) {
        AppIconPackage other2 = (AppIconPackage) other;
        if (this.packageName.equals(other2.packageName)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }
}
