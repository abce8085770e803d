package com.dravenex.hfiles.provider.common;

public final class PosixGroup extends PosixPrincipal {
    public PosixGroup(String name) {
        super(name);
    }
}
