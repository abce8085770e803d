package com.dravenex.hfiles.provider.common;

import java.io.Serializable;

import unnamed.NamedPrincipal;

/**
 * A user or group that owns files, by its name.
 */
public abstract class PosixPrincipal implements NamedPrincipal, Serializable {
    public final String name;

    public PosixPrincipal(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
