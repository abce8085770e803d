// Stand-in for libsu's RootService (no registry here serves libsu), with the members the app
// calls. The real library starts the service in a process that su runs as root; these machines
// have no su, so the host's part runs in this process: the app's service is made and bound by
// libsu's own root-side manager (the app's RootServiceStub with RootServiceManager), and its
// binder is handed to the connection as su's process would hand it, through a real Binder.
package com.topjohnwu.superuser.ipc;

import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.concurrent.Executor;

import unnamed.RootServiceManager;
import unnamed.RootServiceManagerApi;

public abstract class RootService extends ContextWrapper {
    private static RootServiceManagerApi manager;

    public RootService() {
        super(null);
    }

    @Override
    public void attachBaseContext(android.content.Context base) {
        super.attachBaseContext(base);
    }

    public void onCreate() {
    }

    public abstract IBinder onBind(Intent intent);

    public void onDestroy() {
    }

    // Binds the service that the intent names; the connection is called on the executor.
    public static void bind(Intent intent, Executor executor, ServiceConnection connection) {
        IBinder binder;
        try {
            binder = manager().bind(intent);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
        ComponentName name = intent.getComponent();
        executor.execute(() -> connection.onServiceConnected(name, binder));
    }

    private static synchronized RootServiceManagerApi manager() throws RemoteException {
        if (manager == null) {
            RootServiceManager server = new RootServiceManager();
            manager = new RootServiceManagerApi.Proxy(server);
            manager.connect(new android.os.Binder());
        }
        return manager;
    }
}
