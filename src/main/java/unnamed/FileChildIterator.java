/*
 * Walks a single directory level. The first call to a returns a itself, each later call returns
 * the next entry, and null marks the end. The entries are listed lazily on the second call. A
 * failed listing is passed to the owner's callback as an AccessDeniedException.
 */
package unnamed;

import java.io.File;

import kotlin.io.AccessDeniedException;

public final class FileChildIterator extends td1 {
    public boolean rootVisited;
    public File[] children;
    public int childIndex;
	public final xd1 owner;

	public FileChildIterator(xd1 owner, File file) {
		super(file);
		this.owner = owner;
	}

	// Returns the directory itself first, then each of its children, then null.
	@Override
	public final File a() {
		if (this.rootVisited) {
			File[] files = this.children;
			if (files != null && this.childIndex >= files.length) {
				return null;
			}
			// If listFiles returns null, children stays null, so every later call lists the
			// directory again and reports again.
			if (files == null) {
				File file = this.a;
				this.children = file.listFiles();
				if (this.children == null) {
					hl1 onFail = this.owner.x.c;
					if (onFail != null) {
						onFail.h(file, new AccessDeniedException(file, null, "Cannot list files in a directory"));
					}
				}
				files = this.children;
				if (files == null || files.length == 0) {
					return null;
				}
			}
			File child = files[this.childIndex];
			this.childIndex++;
			return child;
		}
		this.rootVisited = true;
		return this.a;
	}
}
