/*
 * Lets a result listener be passed through a parcel and still be called from the receiving side.
 * Writing wraps this object in a RemoteCallbackStub binder. Reading turns the binder back into an
 * IRemoteCallback: the local interface when the binder lives in the same process, otherwise a
 * RemoteCallbackProxy around it. deliverResult sends the bundle through that remote interface when
 * there is one, and otherwise calls the local listener directly.
 */
package com.dravenex.hfiles.util;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import unnamed.IRemoteCallback;
import unnamed.RemoteCallbackCreator;
import unnamed.RemoteCallbackProxy;
import unnamed.RemoteCallbackStub;
import unnamed.ResultListener;

public final class RemoteCallback implements Parcelable {
   public static final Parcelable.Creator<RemoteCallback> CREATOR = new RemoteCallbackCreator((byte)18);
   public final ResultListener localCallback;
   public final IRemoteCallback remoteCallback;

   public final void deliverResult(Bundle result) {
      result.getClass();
      IRemoteCallback remote = this.remoteCallback;
      if (remote != null) {
         try {
            remote.sendResult(result);
            return;
         } catch (RemoteException e) {
            e.printStackTrace();
            return;
         }
      } else {
         ResultListener local = this.localCallback;
         // Throws NullPointerException if no local listener was given.
         local.getClass();
         local.onResult(result);
      }
   }

   @Override public final int describeContents() {
      return 0;
   }

   @Override public final void writeToParcel(Parcel dest, int flags) {
      dest.getClass();
      dest.writeStrongBinder(new RemoteCallbackStub(this));
   }

   public RemoteCallback(ResultListener localCallback) {
      this.localCallback = localCallback;
      this.remoteCallback = null;
   }

   public RemoteCallback(Parcel source) {
      IRemoteCallback remote = null;
      this.localCallback = null;
      IBinder binder = source.readStrongBinder();
      int stubCode = RemoteCallbackStub.code;
      if (binder != null) {
         // queryLocalInterface returns non-null only for a binder created in this process with
         // this descriptor.
         IInterface local = binder.queryLocalInterface("com.dravenex.hfiles.util.IRemoteCallback");
         if (local != null && local instanceof IRemoteCallback) {
            remote = (IRemoteCallback)local;
         } else {
            RemoteCallbackProxy proxy = new RemoteCallbackProxy();
            remote = proxy;
            proxy.remote = binder;
         }
      }

      this.remoteCallback = remote;
   }
}
