package com.dravenex.hfiles.provider.common;

/**
 * A user or group that owns files, by its name.
 */
public abstract class PosixPrincipal {
    public final String name;

    public PosixPrincipal(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
