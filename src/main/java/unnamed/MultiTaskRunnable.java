/*
 * Runnable that carries one of many unrelated small jobs, picked by kind, with three untyped slots
 * (target, source, argument) whose types depend on that kind. run casts the slots and performs the
 * job. The jobs include dialog and view updates, media session callbacks and commands, an emoji
 * font load, path observation, and completing futures with a transformed value or a task result.
 * The four-argument constructor relies on its caller to pair kind with matching slot types;
 * otherwise run throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.session.MediaController;
import androidx.media3.session.MediaSessionService;
import androidx.media3.session.SessionCommand;
import androidx.media3.session.SessionResult;

import com.dravenex.hfiles.R;
import com.google.common.base.Function;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

public final class MultiTaskRunnable implements Runnable {
    // Selects which task run() performs.
    public final byte kind;

    public final Object target;
    public final Object source;
    public final Object argument;

    /**
     * Kind 4: keeps the fragment, inflater and container so that run can pass the last two to the
     * fragment's C.
     */
    public MultiTaskRunnable(ai1 fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.kind = 4;
        this.target = fragment;
        this.source = inflater;
        this.argument = container;
    }

    /**
     * Kind 14: registers an observable for the path unless the observer is already closed. The
     * closed check and the observable assignment both happen under observer.lock. A provider that
     * throws UnsupportedOperationException is skipped silently. An IOException is printed and also
     * leaves nothing registered.
     */
    private final void startSafeTask() {
        PathObserver observer = (PathObserver) this.target;
        FileItem2 path = (FileItem2) this.source;
        ApkInstaller2 callback = (ApkInstaller2) this.argument;
        synchronized (observer.lock) {
            if (!observer.closed) {
                PathObservable observable;
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    path.getClass();
                    observable = ((PathObservableProvider) FileOps.provider(path)).observe(path, 1000L);
                } catch (UnsupportedOperationException e) {
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }

                Handler handler = new Handler(Looper.getMainLooper());
                observable.addObserver(new ZipEntryStreamProvider(handler, callback, (byte) 8));
                observer.observable = observable;
                return;
            }
        }
    }

    @Override
    public final void run() {
        uk0 bitmapLoader = null;
        Object found = null;
        switch (kind) {
            case 0: {
                ProgressDialogHolder progressDialogHolder = (ProgressDialogHolder) this.target;
                Context context = (BaseActivity) this.source;
                Throwable exception = (Exception) this.argument;
                if (progressDialogHolder.isShowing()) {
                    progressDialogHolder.dismiss();
                }

                String message;
                message = exception.getMessage();

                // A null exception message becomes "Unknown error" before it fills
                // update_download_failed. argument itself must be non-null.
                message = context.getString(R.string.update_download_failed, new Object[]{message == null ? "Unknown error" : message});
                HFilesUtil.showMessage(context, message, 1);
                return;
            }
            case 1: {
                final ViewGroup viewGroup;
                final View view;
                final tm0 effect;
                viewGroup = (ViewGroup) this.target;
                view = (View) this.source;
                effect = (tm0) this.argument;
                viewGroup.endViewTransition(view);
                ((ja4) effect.c.b).c(effect);
                return;
            }
            case 2: {
                ht0 event = (ht0) this.target;
                SessionCallback callback = (SessionCallback) this.source;
                Exception error = (Exception) this.argument;
                callback.onSessionError(event.a, event.b, error);
                return;
            }
            case 3: {
                js loader = (js) this.target;
                ByteSourceUtils callback = (ByteSourceUtils) this.source;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.argument;
                try {
                    // Any failure, whether a missing font provider config or an error from the
                    // load call, goes to callback.T and shuts the executor down. The pool is
                    // therefore not left alive after a failed start.
                    sz0 config = BaseComponent.l(loader.a);
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }

                    ng1 metadataLoader = (ng1) config.b;
                    // The executor is stored while holding metadataLoader.c, before the load
                    // starts with xz0.
                    synchronized (metadataLoader.c) {
                        metadataLoader.e = executor;
                    }

                    ((vz0) config.b).a(new xz0(callback, executor));
                    return;
                } catch (Throwable e) {
                    callback.T(e);
                    executor.shutdown();
                    return;
                }
            }
            case 4: {
                ai1 fragment = (ai1) this.target;
                fragment.G2 = fragment.C((LayoutInflater) this.source, (ViewGroup) this.argument);
                return;
            }
            case 5: {
                MediaController controller = (MediaController) this.target;
                String action = (String) this.source;
                Bundle extras = (Bundle) this.argument;
                // A disconnected controller offers SessionCommands.EMPTY. Only commands with code 0
                // are matched, by action string.
                Iterator iterator = controller.getAvailableSessionCommands().commands.iterator();
                while (iterator.hasNext()) {
                    SessionCommand command = (SessionCommand) iterator.next();
                    if (command.commandCode == 0 && command.customAction.equals(action)) {
                        found = command;
                        break;
                    }
                }

                if (found != null) {
                    // The matched command is checked again with contains before sending. A command
                    // built from the action and extras is sent with Bundle.EMPTY as its arguments.
                    // MarkerValue then runs on whichever thread completes the future, because of
                    // directExecutor.
                    if (controller.getAvailableSessionCommands().contains((SessionCommand) found)) {
                        SessionCommand command = new SessionCommand(action, extras);
                        Bundle emptyExtras = Bundle.EMPTY;
                        ListenableFuture future = controller.sendCustomCommand(command, emptyExtras);
                        MarkerValue listener = new MarkerValue(action, (byte) 5);
                        Futures.addCallback(future, listener, MoreExecutors.directExecutor());
                    }
                }

                return;
            }
            case 6: {
                zh2 relay = (zh2) this.target;
                ConsumerAdapter periods = (ConsumerAdapter) this.source;
                pk2 readingPeriod = (pk2) this.argument;
                // Copies the period queue into the tracker. The first period and readingPeriod are
                // stored only for a non-empty queue, and readingPeriod must then be non-null. d is
                // computed only while it is still null, so an earlier value is kept.
                hj0 collector = relay.c;
                ImmutableObjectArray queue = periods.f();
                xt3 tracker = collector.x;
                b33 player = collector.Y;
                player.getClass();
                tracker.b_2 = fy1.k(queue);
                if (!queue.isEmpty()) {
                    tracker.e = (pk2) queue.get(0);
                    readingPeriod.getClass();
                    tracker.f = readingPeriod;
                }

                if ((pk2) tracker.d == null) {
                    tracker.d = xt3.u(player, (fy1) tracker.b_2, (pk2) tracker.e, (pk4) tracker.a);
                }

                tracker.T(player.L());
                return;
            }
            case 7: {
                yi2 session = (yi2) this.target;
                Runnable task = (Runnable) this.source;
                ii2 controllerInfo = (ii2) this.argument;
                // The task runs first; only then is controllerInfo handed to session.g.q.H.
                task.run();
                session.g.q.H(controllerInfo);
                return;
            }
            case 8: {
                CallbackHandler handler = (CallbackHandler) this.target;
                ii2 controllerInfo = (ii2) this.source;
                KeyEvent keyEvent = (KeyEvent) this.argument;
                yi2 session = (yi2) handler.c;
                // Both branches clear handler.b after acting, whichever way session.g answers.
                if (session.g(controllerInfo)) {
                    session.a(keyEvent, false);
                    handler.b = null;
                } else {
                    lj2 stub = session.h;
                    mj2 callback = controllerInfo.a;
                    callback.getClass();
                    stub.getClass();
                    stub.E(1, new zi2(stub, (byte) 7), callback);
                    handler.b = null;
                }

                return;
            }
            case 9: {
                MediaSessionService service = (MediaSessionService) this.target;
                MediaNotificationManager notificationManager = (MediaNotificationManager) this.source;
                ki2 session = (ki2) this.argument;
                yi2 sessionImpl = session.a;
                MediaSessionService context = notificationManager.service;
                HashMap controllerMap = notificationManager.futures;
                // A controller is built at most once per session, because the future is put into
                // futures before any later run can check. Later runs for the same session go
                // straight to setting sessionImpl.s.
                if (!controllerMap.containsKey(session)) {
                    th2 listener = new th2(context, session);
                    Bundle connectionHints = new Bundle();
                    // A true hint keyed by the MediaNotificationManager class name goes to the new
                    // controller, and the hints bundle is copied before use.
                    connectionHints.putBoolean("androidx.media3.session.MediaNotificationManager", true);
                    o04 token = sessionImpl.i;
                    token.getClass();
                    Bundle emptyExtras = Bundle.EMPTY;
                    MathUtil.o();
                    Bundle hintsCopy = new Bundle(connectionHints);
                    Looper mainLooper = Looper.getMainLooper();
                    mainLooper.getClass();
                    of2 controllerFuture = new of2(mainLooper);
                    // A bitmap loader is supplied only when token.c.d() is true; otherwise the
                    // controller gets null.
                    if (token.c.d()) {
                        bitmapLoader = new uk0(new jh0(context), (byte) 11);
                        found = bitmapLoader;
                    }

                    ef2 controller = new ef2(context, token, hintsCopy, listener, mainLooper, controllerFuture, bitmapLoader);
                    MathUtil.J(new Handler(mainLooper), new bf2(controllerFuture, controller, (byte) 0));
                    controllerMap.put(session, controllerFuture);
                    // The completion task is posted through notificationManager.handler, not run
                    // inline.
                    controllerFuture.a(new TaskRunnable(notificationManager, controllerFuture, listener, session, (byte) 3), notificationManager.handler::post);
                }

                // Runs on every call, whether or not a controller was just created.
                sessionImpl.s = new uj2(service, (byte) 0);
                return;
            }
            case 10: {
                yi2 session = (yi2) this.target;
                ji2 info = (ji2) this.argument;
                if (!session.h()) {
                    ng.g0(session.p, info);
                }

                return;
            }
            case 11: {
                lj1 event = (lj1) this.target;
                uk2 listener = (uk2) this.source;
                ih2 loadData = (ih2) this.argument;
                listener.l(event.d, (pk2) event.q, loadData);
                return;
            }
            case 12: {
                ConnectionCallback callback = (ConnectionCallback) this.target;
                Pair pair = (Pair) this.source;
                ih2 loadData = (ih2) this.argument;
                ((bl2) callback.q).h.l((Integer) pair.first, (pk2) pair.second, loadData);
                return;
            }
            case 13: {
                ConnectionCallback callback = (ConnectionCallback) this.target;
                Pair pair = (Pair) this.source;
                Exception error = (Exception) this.argument;
                ((bl2) callback.q).h.c((Integer) pair.first, (pk2) pair.second, error);
                return;
            }
            case 14: {
                startSafeTask();
                return;
            }
            // Kind 15 completes output with function applied to an input that has already
            // finished. Futures.getDone throws IllegalStateException if input isn't done, and the
            // RuntimeException branch turns that into a failed output.
            case 15: {
                ListenableFuture input = (ListenableFuture) this.target;
                j14 output = (j14) this.source;
                Function function = (Function) this.argument;

                Object value;
                try {
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    value = Futures.getDone(input);
                } catch (CancellationException e) {
                    // Cancelling input cancels output without interrupting it.
                    output.cancel(false);
                    return;
                } catch (ExecutionException e) {
                    // The failure's cause is unwrapped. An ExecutionException without a cause is
                    // used as the failure itself.
                    Throwable cause = e.getCause();
                    if (cause == null) {
                        cause = e;
                    }

                    output.u(cause);
                    return;
                } catch (RuntimeException e) {
                    output.u(e);
                    return;
                } catch (Error e) {
                    output.u(e);
                    return;
                }

                // Anything function throws, checked or not, fails output instead of escaping run.
                try {
                    output.v(function.apply(value));
                    return;
                } catch (Throwable e) {
                    output.u(e);
                    return;
                }
            }
            // Default: unless future was cancelled, runs task and then completes future with
            // result. Anything task throws fails future instead, and a cancelled future leaves
            // task unrun.
            default: {
                j14 future = (j14) this.target;
                ActionTask task = (ActionTask) this.source;
                SessionResult result = (SessionResult) this.argument;
                try {
                    if (!future.isCancelled()) {
                        task.run();
                        future.t(result);
                    }
                } catch (Throwable e) {
                    future.u(e);
                    return;
                }
            }
        }
    }

    /**
     * Kind 5: when run, sends the custom action with extras through controller.
     */
    public MultiTaskRunnable(MediaNotificationManager notificationManager, MediaController controller, String action, Bundle extras) {
        this.kind = 5;
        this.target = controller;
        this.source = action;
        this.argument = extras;
    }

    /**
     * kind must match the slot types that run expects. Any kind outside 0 to 15 runs the default,
     * future-completing branch.
     */
    public MultiTaskRunnable(Object target, Object source, Object argument, byte kind) {
        this.kind = kind;
        this.target = target;
        this.source = source;
        this.argument = argument;
    }
}
