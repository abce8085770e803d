/*
 * Stands in for libsu's shell (no registry here serves libsu): the process that su or sh started,
 * with its input, output and error streams, as the shell test reads them.
 */
package com.topjohnwu.superuser.internal;

import java.io.InputStream;
import java.io.OutputStream;

import unnamed.ShellInputStream;

public class a {
    public final Process x;
    public final OutputStream y;
    public final ShellInputStream X;
    public final InputStream Y;

    public a(Process process) {
        x = process;
        y = process.getOutputStream();
        X = new ShellInputStream(process.getInputStream());
        Y = new ShellInputStream(process.getErrorStream());
    }
}
