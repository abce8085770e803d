/*
 * Shows a confirmation dialog for deleting an image and names the file from its arguments. The
 * file travels in the Parcelable Args and is read lazily through argsLazy. The OK button is bound
 * to a DialogClickHandler, and Cancel has no listener.
 */
package com.dravenex.hfiles.viewer.image;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.util.ParcelableArgs;

import unnamed.AlertDialogBuilder;
import unnamed.ArgsLazy;
import unnamed.BaseDialogFragment;
import unnamed.DialogClickHandler;
import unnamed.FileItem2;
import unnamed.FragmentArgsProducer;
import unnamed.KClassFactory;

public final class ConfirmDeleteDialogFragment extends BaseDialogFragment {
   public final ArgsLazy argsLazy = new ArgsLazy(KClassFactory.get(ConfirmDeleteDialogFragment.Args.class), new FragmentArgsProducer(this, (byte)1));

   @Override public final Dialog onCreateDialog(Bundle savedInstanceState) {
      AlertDialogBuilder builder = new AlertDialogBuilder(this.requireContext(), this.dialogTheme);
      builder.setTitle(R.string.delete);
      // The file name fills the message format string.
      String message = this.getString(R.string.image_viewer_delete_message_format, ((ConfirmDeleteDialogFragment.Args)this.argsLazy.getValue()).file.getFileName());
      builder.params.message = message;
      return builder.setPositiveButton(android.R.string.ok, new DialogClickHandler(this, (byte)5)).setNegativeButton(android.R.string.cancel, null).create();
   }

   /**
    * Argument holder that carries only the file to delete.
    */
   public static final class Args implements ParcelableArgs {
      public static final Parcelable.Creator<ConfirmDeleteDialogFragment.Args> CREATOR = new ConfirmDeleteArgsCreator();
      public final FileItem2 file;

      @Override public final int describeContents() {
         return 0;
      }

      @Override public final void writeToParcel(Parcel dest, int flags) {
         dest.getClass();
         // FileItem2 is cast to Parcelable, so a FileItem2 that is not Parcelable fails here with
         // ClassCastException.
         dest.writeParcelable((Parcelable)this.file, flags);
      }

      public Args(FileItem2 file) {
         // A null file is rejected with NullPointerException.
         file.getClass();
         this.file = file;
      }
   }
}
