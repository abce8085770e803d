/*
 * Holds, as one shared INSTANCE, the binders of the remote file service and the setting that picks
 * how it is reached. connect builds the file service interface. With "shizuku" it comes through a
 * Shizuku user service; otherwise connect binds RemoteBinderService through libsu's RootService
 * and waits for its connection. The service holder gets connect as its source of that interface.
 */
package com.dravenex.hfiles.provider.remote;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.topjohnwu.superuser.ipc.RootService;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import unnamed.AppExecutors;
import unnamed.BinderHolder;
import unnamed.IRemoteFileService;
import unnamed.RemoteBinderService;
import unnamed.ScalarMultiplier;
import unnamed.ServiceConnector;
import unnamed.ShizukuServiceBinder;
import unnamed.WritableValue;

/**
 * The app's connection to the remote file service in the privileged process: its root interface,
 * bound through libsu (or Shizuku) on first use, and the provider of local files there. The user
 * picks root or Shizuku access in the "remote_file_access" setting; then local folders are listed
 * through it.
 */
public final class RemoteServiceHolder {
    public static final String ACCESS_ROOT = "root";
    public static final String ACCESS_SHIZUKU = "shizuku";
    public static final RemoteServiceHolder INSTANCE = new RemoteServiceHolder();

    public final BinderHolder service = new BinderHolder(this::connect);
    public final BinderHolder binder = new BinderHolder(new ServiceConnector("file", (byte) 0));
    // The service's connection is handed over here; it must come within the timeout.
    public Executor callbackExecutor = AppExecutors.background;
    public long timeoutMillis = 10_000;
    private WritableValue access;

    /**
     * Synchronized so that concurrent first calls make only one WritableValue for the setting.
     */
    public synchronized WritableValue getAccess() {
        if (access == null) {
            access = new WritableValue("remote_file_access", value -> value);
        }
        return access;
    }

    public boolean isEnabled() {
        // Null or any other value counts as disabled, since the constants are the receivers of
        // equals.
        return ACCESS_ROOT.equals(getAccess().getValue()) || ACCESS_SHIZUKU.equals(getAccess().getValue());
    }

    private IRemoteFileService connect() {
        // Any value other than "shizuku", including "root" and null, takes the root route below.
        if (ACCESS_SHIZUKU.equals(getAccess().getValue())) {
            IRemoteFileService service;
            try {
                // runBlocking holds this thread until the Shizuku binder's suspend function
                // finishes; a null result is treated as no answer.
                service = (IRemoteFileService) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> new ShizukuServiceBinder((byte) 0).invokeSuspend(continuation));
            } catch (InterruptedException e) {
                throw new RemoteFileSystemException(e.toString());
            }
            if (service == null) {
                throw new RemoteFileSystemException("Shizuku's service did not answer in " + timeoutMillis + " ms");
            }
            return service;
        }
        CountDownLatch connected = new CountDownLatch(1);
        // The one-slot array lets the anonymous connection, run on callbackExecutor, hand the
        // binder back to this thread. Its write happens before countDown, so it is visible once
        // await returns true.
        IBinder[] result = new IBinder[1];
        Intent intent = new Intent(ScalarMultiplier.getAppContext(), RemoteBinderService.class);
        RootService.bind(intent, callbackExecutor, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                result[0] = service;
                connected.countDown();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        });
        try {
            // Waits at most timeoutMillis, 10,000 ms by default. If the connection has not come by
            // then, the call fails instead of wrapping a null binder.
            if (!connected.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
                throw new RemoteFileSystemException("The root service did not answer in " + timeoutMillis + " ms");
            }
        } catch (InterruptedException e) {
            // An interrupt while waiting ends the attempt with a RemoteFileSystemException
            // carrying the interrupt's text.
            throw new RemoteFileSystemException(e.toString());
        }
        return new IRemoteFileService.Proxy(result[0]);
    }
}
