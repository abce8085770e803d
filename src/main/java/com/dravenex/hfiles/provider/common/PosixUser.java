package com.dravenex.hfiles.provider.common;

/**
 * A file's owner: the user's id, and the name when it is known.
 */
public final class PosixUser {
    public final int id;
    public final String name;

    public PosixUser(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
