package com.dravenex.hfiles.provider.root;

import unnamed.RemoteServiceFactory;

/**
 * The app's file service as a Shizuku user service: Shizuku makes it in its process with shell's
 * rights and hands its binder, the same root interface that su's process gives, to the app.
 */
public final class ShizukuFileServiceInterface extends RemoteServiceFactory {
}
