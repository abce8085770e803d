/*
 * Lists file open modes as an enum of java.nio OpenOption values.
 */
package unnamed;

import java.nio.file.OpenOption;

public enum FileOpenOption implements OpenOption {
  READ, WRITE, APPEND, TRUNCATE_EXISTING, CREATE, CREATE_NEW, DELETE_ON_CLOSE, SPARSE, SYNC, DSYNC;

  FileOpenOption() {
  }
}
