package com.dravenex.hfiles.provider.common;

/**
 * A file's group: the group's id, and the name when it is known.
 */
public final class PosixGroup {
    public final int id;
    public final String name;

    public PosixGroup(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
