package com.dravenex.hfiles.provider.common;

import java.io.IOException;

/**
 * A failure that the user can mend, such as an archive that needs its password: the job asks, then
 * tries again.
 */
public abstract class UserActionRequiredException extends IOException {
    public UserActionRequiredException(String message) {
        super(message);
    }
}
