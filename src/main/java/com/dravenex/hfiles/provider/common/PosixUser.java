package com.dravenex.hfiles.provider.common;

public final class PosixUser extends PosixPrincipal {
    public PosixUser(String name) {
        super(name);
    }
}
