/*
 * Combines time attributes and owner access with setting a POSIX group and reading full POSIX
 * attributes, which can throw FileSystemException.
 */
package unnamed;

import com.dravenex.hfiles.provider.common.AbstractPosixFileAttributes;
import com.dravenex.hfiles.provider.common.PosixGroup;

import java.nio.file.FileSystemException;

public interface PosixAttributeSource extends TimesAttributeView, OwnerProvider {
   void setGroup(PosixGroup group);
   AbstractPosixFileAttributes getAttributes() throws FileSystemException;
}
