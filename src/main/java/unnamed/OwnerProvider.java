package unnamed;

import com.dravenex.hfiles.provider.common.PosixUser;

import java.io.IOException;

/**
 * Reads a file's owner.
 */
public interface OwnerProvider {
    PosixUser getOwner() throws IOException;
}
