/*
 * A Runnable whose work is chosen by kind, carrying a target, a value and an int code. Depending
 * on kind, it delivers an activity result to a registered callback, or reports a failed
 * intent-sender launch as a result. It can also notify a set of listeners, relay a finished
 * session future to the session binder, add media items to a player, or register a binder entry
 * under the code.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.SparseArray;

import androidx.media3.session.SessionResult;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class ResultDispatcher2 implements Runnable {
    public final byte kind;
    public final Object target;
    public final Object value;
    /**
     * Serves as a request code, flag, sequence number, insertion index or binder slot, depending
     * on kind. The value -1 has a special meaning in kinds 2 and 4.
     */
    public final int requestCode;

    public ResultDispatcher2(final ControllerImplBase result, final SessionFuture future, final int requestCode) {
        this.kind = 3;
        this.target = result;
        this.value = future;
        this.requestCode = requestCode;
    }

    @Override
    public final void run() {
        final byte kind = this.kind;
        final Object value = this.value;
        final int requestCode = this.requestCode;
        final Object target = this.target;
        switch (kind) {
            case 0:
            {
                final ResultRegistry registry = (ResultRegistry) target;
                final ResultHolder holder = (ResultHolder) value;
                final Object result = holder.value;
                // A result whose code has no registered key is dropped. If the key has no
                // callback, the result is stored as a parsed pending result. Otherwise it is
                // delivered only if the key was still in launchedKeys, and removing the key there
                // means a second result for the same launch is ignored.
                final String key = (String) registry.requestCodeToKey.get(requestCode);
                if (key != null) {
                    final CallbackEntry entry = (CallbackEntry) registry.keyToCallback.get(key);
                    if (((entry != null) ? entry.callback : null) == null) {
                        registry.pendingResults.remove(key);
                        registry.parsedPendingResults.put(key, result);
                    } else {
                        final ResultListener listener = entry.callback;
                        if (registry.launchedKeys.remove(key)) {
                            listener.onResult(result);
                        }
                    }
                }
                return;
            }
            case 1:
            {
                final ResultRegistry registry = (ResultRegistry) target;
                final IntentSender.SendIntentException e = (IntentSender.SendIntentException) value;
                final Intent setAction = new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST");
                final String s2 = "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION";
                setAction.putExtra(s2, e);
                // The exception is carried as an extra of an intent with a fixed action and
                // dispatched with result code 0 (RESULT_CANCELED). The launcher's callback
                // therefore sees a failed launch as an ordinary result.
                registry.dispatchResult(requestCode, 0, setAction);
                return;
            }
            case 2:
            {
                // A CopyOnWriteArraySet iterates over a snapshot, so listeners added or removed
                // during dispatch do not disturb the loop. Released holders are skipped. For each
                // other holder, the code is recorded as a flag unless it is -1, the holder is
                // marked as having a pending event, and the event is invoked on its listener.
                final Iterator<? super Object> iterator = ((CopyOnWriteArraySet) target).iterator();
                final ListenerEvent event = (ListenerEvent) value;
                while (iterator.hasNext()) {
                    final ListenerHolder holder = (ListenerHolder) iterator.next();
                    if (!holder.released) {
                        if (requestCode != -1) {
                            holder.flags.add(requestCode);
                        }
                        holder.hasPendingEvent = true;
                        event.invoke(holder.listener);
                    }
                }
                return;
            }
            case 3:
            {
                final SessionFuture future = (SessionFuture) value;
                SessionResult sessionResult;
                try {
                    // get() blocks until the future completes. A failure or interruption becomes a
                    // SessionResult with code -1, and a cancellation becomes one with code 1, so
                    // the binder always gets a result for this sequence number. Nothing is sent
                    // without a binder, and a RemoteException during sending is only logged.
                    sessionResult = (SessionResult) ((Future)future).get();
                    ParcelUtils.checkNotNull("SessionResult must not be null", sessionResult);
                }
                catch (ExecutionException | InterruptedException ex) {
                    ResultUtils.warn("MCImplBase", "Session operation failed", ex);
                    sessionResult = new SessionResult(-1);
                }
                catch (CancellationException ex2) {
                    ResultUtils.warn("MCImplBase", "Session operation cancelled", ex2);
                    sessionResult = new SessionResult(1);
                }
                final ControllerImplBase controller = (ControllerImplBase) target;
                final MediaBrowserCallbackInterface binder = controller.sessionBinder;
                if (binder != null) {
                    try {
                        binder.onMetadataChanged(controller.controllerStub, requestCode, sessionResult.toBundle());
                    }
                    catch (RemoteException ex3) {
                        ResultUtils.warn("MCImplBase", "Error in sending");
                    }
                }
                return;
            }
            case 4:
            {
                final PendingCommand command = (PendingCommand) target;
                final List list = (List) value;
                final MediaSessionImpl session = ((SessionHolder) command.owner).impl;
                // For example, -1 appends the items at the end, while 3 inserts them starting at
                // index 3.
                if (requestCode == -1) {
                    session.playerWrapper.appendItems(list);
                } else {
                    session.playerWrapper.insertItems(requestCode, list);
                }
                return;
            }
            default:
            {
                final BinderRegistry registry = (BinderRegistry) target;
                final IBinder binder = (IBinder) value;
                final SparseArray binders = registry.binders;
                // An existing entry for the code is kept and the new binder is ignored. If
                // creating the entry throws RemoteException, the error is logged and the slot
                // stays empty. On success, any pending run of the registry is removed from the
                // main handler.
                if (binders.get(requestCode) == null) {
                    try {
                        binders.put(requestCode, new BinderEntry(registry, binder, requestCode));
                        MainThread.handler.removeCallbacks(registry);
                    }
                    catch (RemoteException ex4) {
                        Logs.error("IPC", ex4);
                    }
                }
            }
        }
    }

    /**
     * General constructor for any kind. What target and value must hold follows the matching case
     * in run().
     */
    public ResultDispatcher2(final int requestCode, final Object target, final Object value, final byte kind) {
        this.kind = kind;
        this.target = target;
        this.requestCode = requestCode;
        this.value = value;
    }
}
