/*
 * Value type pairing a share name with a path, comparing both fields in equals and hashCode and
 * printing them in toString.
 */
package unnamed;

public final class SharePath {
   public final String name;
   public final String path;


   public SharePath(String name, String path) {
      // Throws NullPointerException at once if name is null.
      name.getClass();
      this.name = name;
      this.path = path;
   }

   @Override
   public final boolean equals(Object other) {
      if(this != other) {
         if(other instanceof SharePath) {
            SharePath sharePath = (SharePath)other;
            if(FileUtils.areEqual(this.name, sharePath.name) && this.path.equals(sharePath.path)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // Computes 31 * name hash + path hash; a name hash of 2 and a path hash of 5 give 67.
      int nameHash = this.name.hashCode() * 31;
      return this.path.hashCode() + nameHash;
   }

   @Override
   public final String toString() {
      return "SharePath(name=" + this.name + ", path=" + this.path + ")";
   }
}
