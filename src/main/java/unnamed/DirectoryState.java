/*
 * Walks one directory level. It lists the children on the first nextFile call and returns them one
 * by one. After that it returns the directory itself once, then null. If listing fails, the walk's
 * onFail callback receives an AccessDeniedException and only the directory is returned.
 */
package unnamed;

import java.io.File;

import kotlin.io.AccessDeniedException;

public final class DirectoryState extends WalkState {
  public File[] children;
  public boolean failed;
  public int index;
  public boolean rootReturned;
  public final FileWalkIterator walker;

  public DirectoryState(FileWalkIterator walker, File root) {
    super(root);
    this.walker = walker;
  }

  @Override
  public final File nextFile() {
    if (!this.failed && this.children == null) {
      this.children = root.listFiles();
      File[] listed = this.children;
      if (listed == null) {
        ErrorCallback onFail = this.walker.walk.onFail;
        if (onFail != null) {
          onFail.onError(this.root, new AccessDeniedException(this.root, null, "Cannot list files in a directory"));
        }
        // Marking the failure stops later calls from retrying listFiles.
        this.failed = true;
      }
    }
    File[] files = this.children;
    if (files != null) {
      int next = this.index;
      if (next < files.length) {
        this.index = next + 1;
        return files[next];
      }
    }
    if (this.rootReturned) {
      return null;
    }
    this.rootReturned = true;
    return this.root;
  }
}
