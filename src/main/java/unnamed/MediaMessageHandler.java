/*
 * One Android Handler whose messageType byte, fixed by the constructor, picks which unrelated job
 * handleMessage does, with target holding the object that job acts on. Type 0 handles dialog
 * clicks and dismissals, 1 feeds a MediaCodec input queue, 2 and 3 deliver DRM provisioning, key
 * and session events, 4 decodes media-browser service requests, 5 dispatches a pending session
 * event, 6 drops a remote connection, and any other value binds a preference screen to its list.
 * For type 4, sendMessageAtTime also stamps each message with the binder caller's uid and pid,
 * which the service branch reads back for its package check.
 */
package unnamed;

import android.content.DialogInterface;
import android.media.MediaCodec;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.preference.PreferenceGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class MediaMessageHandler extends Handler {
   /**
    * Each branch casts this to its own type, such as a WeakReference to a dialog for type 0 or a
    * CodecInputQueue for type 1; the no-argument constructor leaves it null, so it must be set
    * before a button message arrives.
    */
   public Object target;
   // Selects which kind of target this handler serves
   public final byte messageType;

   /**
    * The type 4 branch reads its BrowserService back from this stub's owner field.
    */
   public MediaMessageHandler(BrowserService service) {
      super();
      this.messageType = 4;
      this.target = new CompatStub(service, (byte) 24);
   }

   /**
    * obj is a (request, response) Pair; what 0 is a provisioning reply, what 1 a key reply, other
    * codes are ignored. A reply counts only if its request is the same object the session still
    * holds as current, so replies to superseded requests are dropped. An Exception response
    * reaches the error path with false, while a failure applying a byte[] response reaches it with
    * true.
    */
   private final void handleCallbackMessage(Message message) {
      Pair pair = (Pair) message.obj;
      Object request = pair.first;
      Object response = pair.second;
      int what = message.what;
      if (what != 0) {
         if (what == 1) {
            DrmSessionImpl session = (DrmSessionImpl) this.target;
            if (request == session.currentKeyRequest && session.isOpen()) {
               session.currentKeyRequest = null;
               if (response instanceof Exception) {
                  session.onError((Exception) response, false);
               } else {
                  try {
                     byte[] keyResponse = (byte[]) response;
                     MediaDrmBridge mediaDrm = session.mediaDrm;
                     byte[] keySetId = mediaDrm.provideKeyResponse(session.sessionId, keyResponse);
                     // The stored key set id is replaced only if one already exists and the new
                     // one is non-empty; a null or zero-length result keeps the old id.
                     if (session.offlineKeySetId != null && keySetId != null && keySetId.length != 0) {
                        session.offlineKeySetId = keySetId;
                     }
                     // State 4 is set before listeners run, and it is the state the type 3 branch
                     // requires before relicensing.
                     session.state = 4;
                     new DrmEventAction((byte) 7);
                     ListenerSet listenerSet = session.eventListeners;
                     Set listeners;
                     // Only the set reference is read under the lock, so listeners are called
                     // without holding it.
                     synchronized (listenerSet.lock) {
                        listeners = listenerSet.listeners;
                     }
                     for (DrmEventListener listener : (Set<DrmEventListener>) listeners) {
                        listener.onEvent();
                     }
                     return;
                  } catch (Exception e) {
                     session.onError(e, true);
                  }
               }
            }
         }
      } else {
         DrmSessionImpl session = (DrmSessionImpl) this.target;
         ProvisioningManager provisioningManager = session.provisioningManager;
         // Provisioning replies are accepted in state 2 as well as when the session is open.
         if (request == session.currentProvisionRequest && (session.state == 2 || session.isOpen())) {
            session.currentProvisionRequest = null;
            if (response instanceof Exception) {
               provisioningManager.onProvisionError((Exception) response, false);
            } else {
               try {
                  session.mediaDrm.provideProvisionResponse((byte[]) response);
               } catch (Exception e) {
                  provisioningManager.onProvisionError(e, true);
                  return;
               }
               provisioningManager.provisioningSession = null;
               HashSet sessions = (HashSet) provisioningManager.sessions;
               // The waiting sessions are copied and the set cleared before any is reopened, so
               // the loop walks a fixed list; each session that opens again requests its license
               // with true.
               ListSnapshot snapshot = ListSnapshot.copyOf(sessions);
               sessions.clear();
               ListSnapshotIterator iterator = snapshot.listIterator(0);
               while (iterator.hasNext()) {
                  DrmSessionImpl pending = (DrmSessionImpl) iterator.next();
                  if (pending.openInternal()) {
                     pending.doLicense(true);
                  }
               }
            }
         }
      }
   }

   public MediaMessageHandler() {
      super();
      this.messageType = 0;
   }

   public MediaMessageHandler(Object target, Looper looper, byte messageType) {
      super(looper);
      this.messageType = messageType;
      this.target = target;
   }

   public MediaMessageHandler(Looper looper, IsolatedViewTypeMap target) {
      super(looper);
      this.messageType = 6;
      this.target = target;
   }

   /**
    * Only what 1 is handled. Session, callback and handler are read together under the callback's
    * lock; the event is dispatched only if the weakly held session is alive, still uses this
    * callback and a handler exists, with the ControllerInfo from obj set as current controller
    * just for the dispatch.
    */
   private final void handleConnectionMessage(Message message) {
      if (message.what == 1) {
         SessionImpl session;
         CompatCallback callback;
         MediaMessageHandler handler;
         synchronized (((CompatCallback) this.target).lock) {
            session = (SessionImpl) ((CompatCallback) this.target).sessionRef.get();
            callback = (CompatCallback) this.target;
            handler = callback.handler;
         }
         if (session != null && callback == session.getCallback() && handler != null) {
            session.setCurrentController((ControllerInfo) message.obj);
            ((CompatCallback) this.target).dispatchPendingEvent(session, handler);
            session.setCurrentController(null);
            return;
         }
      }
   }

   /**
    * On this handler's Looper thread the runnable runs before the call returns; from any other
    * thread it is posted and runs later, in queue order.
    */
   public void runOnHandlerThread(Runnable runnable) {
      if (Thread.currentThread() == this.getLooper().getThread()) {
         runnable.run();
         return;
      }
      this.post(runnable);
   }

   @Override
   public final void handleMessage(Message message) {
      byte messageType = this.messageType;
      int index = 0;
      switch (messageType) {
         case 0: {
            int what = message.what;
            // -1 to -3 are the DialogInterface button codes; the listener gets the dialog from the
            // weak reference, which may already be null. what 1 dismisses the dialog in obj.
            if (what != -3 && what != -2 && what != -1) {
               if (what == 1) {
                  ((DialogInterface) message.obj).dismiss();
               }
            } else {
               ((DialogInterface.OnClickListener) message.obj)
                     .onClick((DialogInterface) ((WeakReference) this.target).get(), message.what);
            }
            return;
         }
         case 1: {
            // what 0 queues a plain input buffer, 1 a secure one with CryptoInfo, 2 opens the
            // queue's condition for a waiting thread, and any other code is recorded as an
            // IllegalStateException.
            CodecInputQueue queue = (CodecInputQueue) this.target;
            int what = message.what;
            QueueParams params = null;
            if (what != 0) {
               if (what != 1) {
                  if (what != 2) {
                     AtomicReference pending = queue.pendingException;
                     IllegalStateException error = new IllegalStateException(String.valueOf(what));
                     // The loop stores the error only if none is pending and ends once the slot
                     // holds any exception, so the first failure wins and later ones are dropped.
                     while (!pending.compareAndSet(null, error) && pending.get() == null) {}
                  } else {
                     queue.condition.open();
                  }
               } else {
                  params = (QueueParams) message.obj;
                  int bufferIndex = params.index;
                  MediaCodec.CryptoInfo cryptoInfo = params.cryptoInfo;
                  long presentationTimeUs = params.presentationTimeUs;
                  byte flags = params.flags;
                  try {
                     // Secure queueing is serialized through codecLock, which every
                     // CodecInputQueue shares.
                     synchronized (CodecInputQueue.codecLock) {
                        queue.codec.queueSecureInputBuffer(bufferIndex, 0, cryptoInfo, presentationTimeUs, flags);
                     }
                  } catch (RuntimeException e) {
                     AtomicReference pending = queue.pendingException;
                     while (!pending.compareAndSet(null, e) && pending.get() == null) {}
                  }
               }
            } else {
               params = (QueueParams) message.obj;
               int bufferIndex = params.index;
               int size = params.size;
               long presentationTimeUs = params.presentationTimeUs;
               byte flags = params.flags;
               try {
                  queue.codec.queueInputBuffer(bufferIndex, 0, size, presentationTimeUs, flags);
               } catch (RuntimeException e) {
                  AtomicReference pending = queue.pendingException;
                  while (!pending.compareAndSet(null, e) && pending.get() == null) {}
               }
            }
            // Params are recycled whether queueing succeeded or not; for other codes params stays
            // null.
            if (params != null) {
               CodecInputQueue.recycle(params);
            }
            return;
         }
         case 2:
            this.handleCallbackMessage(message);
            return;
         case 3: {
            // obj is a session id and null is ignored. Sessions are verified in list order until
            // one with a byte-equal id is found; only what 2 on a session in state 4 renews its
            // license.
            byte[] sessionId = (byte[]) message.obj;
            if (sessionId != null) {
               ArrayList sessions = ((DrmSessionRegistry) this.target).sessions;
               int size = sessions.size();
               int position = 0;
               DrmSessionImpl session;
               do {
                  if (position >= size) {
                     return;
                  }
                  Object item = sessions.get(position);
                  position++;
                  session = (DrmSessionImpl) item;
                  session.verifyState();
               } while (!Arrays.equals(session.sessionId, sessionId));
               if (message.what != 2 || session.state != 4) {
                  return;
               }
               int sdkInt = MathUtil.sdkInt;
               session.doLicense(false);
            }
            return;
         }
         case 4: {
            CompatStub stub = (CompatStub) this.target;
            BrowserService service = (BrowserService) stub.owner;
            Bundle data = message.getData();
            // Each code reads its arguments from the data Bundle, replies through a CompatStub
            // around message.replyTo, and runs the work on the service's handler.
            switch (message.what) {
               case 1: {
                  Bundle rootHints = data.getBundle("data_root_hints");
                  BundleUtil.ensureClassLoader(rootHints);
                  String packageName = data.getString("data_package_name");
                  int callingPid = data.getInt("data_calling_pid");
                  int callingUid = data.getInt("data_calling_uid");
                  CompatStub callbacks = new CompatStub(message.replyTo, (byte) 25);
                  // The claimed package must be listed for the uid stamped in sendMessageAtTime:
                  // packages {"a.b"} with "a.b" connects, while "c.d" or a null name reaches the
                  // exception.
                  if (packageName != null) {
                     String[] packagesForUid = service.getPackageManager().getPackagesForUid(callingUid);
                     int length = packagesForUid.length;
                     for (; index < length; index++) {
                        if (packagesForUid[index].equals(packageName)) {
                           service.handler.runOnHandlerThread(
                                 new ConnectTask(callingPid, callingUid, stub, callbacks, rootHints, packageName));
                           return;
                        }
                     }
                  }
                  throw new IllegalArgumentException("Package/uid mismatch: uid=" + callingUid + " package="
                        + packageName);
               }
               case 2: {
                  CompatStub callbacks = new CompatStub(message.replyTo, (byte) 25);
                  service.handler.runOnHandlerThread(new ServiceTask(stub, callbacks, (byte) 0));
                  break;
               }
               case 3: {
                  Bundle options = data.getBundle("data_options");
                  BundleUtil.ensureClassLoader(options);
                  String mediaId = data.getString("data_media_item_id");
                  IBinder token = data.getBinder("data_callback_token");
                  CompatStub callbacks = new CompatStub(message.replyTo, (byte) 25);
                  service.handler.runOnHandlerThread(new ItemTask(stub, callbacks, mediaId, token, options));
                  break;
               }
               case 4: {
                  String mediaId = data.getString("data_media_item_id");
                  IBinder token = data.getBinder("data_callback_token");
                  CompatStub callbacks = new CompatStub(message.replyTo, (byte) 25);
                  service.handler.runOnHandlerThread(new CallbackTask(stub, callbacks, mediaId, token, (byte) 2));
                  break;
               }
               case 5: {
                  String mediaId = data.getString("data_media_item_id");
                  ResultReceiverProxy receiver = (ResultReceiverProxy) data.getParcelable("data_result_receiver");
                  CompatStub callbacks = new CompatStub(message.replyTo, (byte) 25);
                  // An empty item id or missing receiver drops the request without any reply;
                  // search and custom actions below follow the same rule.
                  if (!TextUtils.isEmpty(mediaId) && receiver != null) {
                     service.handler.runOnHandlerThread(new ResultTask(stub, callbacks, mediaId, receiver));
                  }
                  break;
               }
               case 6: {
                  Bundle rootHints = data.getBundle("data_root_hints");
                  BundleUtil.ensureClassLoader(rootHints);
                  CompatStub callbacks = new CompatStub(message.replyTo, (byte) 25);
                  String packageName = data.getString("data_package_name");
                  int callingPid = data.getInt("data_calling_pid");
                  int callingUid = data.getInt("data_calling_uid");
                  service.handler.runOnHandlerThread(
                        new RegisterTask(callingUid, callingPid, stub, callbacks, rootHints, packageName));
                  break;
               }
               case 7: {
                  CompatStub callbacks = new CompatStub(message.replyTo, (byte) 25);
                  service.handler.runOnHandlerThread(new ServiceTask(stub, callbacks, (byte) 1));
                  break;
               }
               case 8: {
                  Bundle extras = data.getBundle("data_search_extras");
                  BundleUtil.ensureClassLoader(extras);
                  String query = data.getString("data_search_query");
                  ResultReceiverProxy receiver = (ResultReceiverProxy) data.getParcelable("data_result_receiver");
                  CompatStub callbacks = new CompatStub(message.replyTo, (byte) 25);
                  if (!TextUtils.isEmpty(query) && receiver != null) {
                     service.handler.runOnHandlerThread(new ResultTask(stub, callbacks, query, extras, receiver));
                  }
                  break;
               }
               case 9: {
                  Bundle extras = data.getBundle("data_custom_action_extras");
                  BundleUtil.ensureClassLoader(extras);
                  String action = data.getString("data_custom_action");
                  ResultReceiverProxy receiver = (ResultReceiverProxy) data.getParcelable("data_result_receiver");
                  CompatStub callbacks = new CompatStub(message.replyTo, (byte) 25);
                  if (!TextUtils.isEmpty(action) && receiver != null) {
                     service.handler.runOnHandlerThread(new ItemTask(stub, callbacks, action, extras, receiver));
                  }
                  break;
               }
               default: {
                  // arg1 carries the client's version, logged only.
                  Log.w("MBServiceCompat",
                        "Unhandled message: " + message + "\n  Service version: 2\n  Client version: "
                              + message.arg1);
                  break;
               }
            }
            return;
         }
         case 5:
            this.handleConnectionMessage(message);
            return;
         case 6: {
            ConnectionRecord record = (ConnectionRecord) message.obj;
            IsolatedViewTypeMap owner = (IsolatedViewTypeMap) this.target;
            // The disconnect notice is sent only for a record still registered; a RemoteException
            // is ignored and the record is removed.
            if (owner.containsConnection(record)) {
               try {
                  RemoteCallback callback = record.callback;
                  ParcelUtils.checkNotNull(callback);
                  callback.notifyDisconnected();
               } catch (RemoteException e) {
                  // The remote side is already gone
               }
               owner.removeConnection(record);
            }
            return;
         }
         default:
            if (message.what == 1) {
               // what 1 gives the fragment's list an adapter over the screen and then marks the
               // group attached; with no screen nothing happens.
               PreferenceListFragment fragment = (PreferenceListFragment) this.target;
               PreferenceGroup group = fragment.preferenceManager.preferenceScreen;
               if (group != null) {
                  fragment.listView.setAdapter(new PreferenceListAdapter(group));
                  group.onAttached();
               }
            }
            return;
      }
   }

   @Override
   public boolean sendMessageAtTime(Message message, long uptimeMillis) {
      if (this.messageType != 4) {
         return super.sendMessageAtTime(message, uptimeMillis);
      } else {
         Bundle data = message.getData();
         // The app's class loader lets parcelables in the bundle, such as the result receiver, be
         // unmarshalled when read.
         data.setClassLoader(MediaBrowserClient.class.getClassLoader());
         // The uid is overwritten on each send; a pid of 0 or less keeps any existing
         // data_calling_pid or else stores -1, so the reader always finds one.
         data.putInt("data_calling_uid", Binder.getCallingUid());
         int callingPid = Binder.getCallingPid();
         if (callingPid > 0) {
            data.putInt("data_calling_pid", callingPid);
         } else if (!data.containsKey("data_calling_pid")) {
            data.putInt("data_calling_pid", -1);
         }

         return super.sendMessageAtTime(message, uptimeMillis);
      }
   }
}
