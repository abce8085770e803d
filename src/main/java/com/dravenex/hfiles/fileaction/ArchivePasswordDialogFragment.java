/*
 * Asks the user for an encrypted archive's password and reports whether one was entered.
 * onCreateDialog shows the archive's name and a password field. OK stores the password with
 * FileOps for that path and answers true. Any dismissal answers false, but answer reports only its
 * first call, so the dismiss that follows OK stays silent; dismissal also finishes the host
 * activity. Args carries the path and listener across processes by wrapping the listener in a
 * ResultReceiver.
 */
package com.dravenex.hfiles.fileaction;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dravenex.hfiles.R;

import unnamed.FileItem2;
import unnamed.FileOps;
import unnamed.JobUtils;

/**
 * Asks for the password of an encrypted archive. A password given is kept for the archive's
 * later reads, and the one who asked hears whether one was given, once.
 */
public final class ArchivePasswordDialogFragment extends AppCompatDialogFragment {
    private EditText passwordEdit;
    /**
     * Set by the first answer, so the listener hears at most one result from this instance.
     */
    private boolean answered;

    public Args getArgs() {
        return requireArguments().getParcelable(Args.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because AlertDialog attaches the view itself.
        View view = getLayoutInflater().inflate(R.layout.archive_password_dialog, null);
        passwordEdit = view.findViewById(R.id.passwordEdit);
        Args args = getArgs();
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.file_action_archive_password_title)
                .setMessage(getString(R.string.file_action_archive_password_message_format,
                        JobUtils.getFileName(args.path)))
                .setView(view)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The password is stored before the answer, so a reader woken by true finds it
                    // already there.
                    FileOps.addArchivePassword(args.path, passwordEdit.getText().toString());
                    answer(true);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // After OK this call reports nothing, since answered is already true.
        answer(false);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Whatever activity holds the fragment is finished along with the dialog.
            activity.finish();
        }
    }

    private void answer(boolean passwordGiven) {
        if (!answered) {
            answered = true;
            getArgs().listener.onResult(passwordGiven);
        }
    }

    /**
     * The archive, and where the answer goes; the listener crosses processes as a ResultReceiver.
     */
    public static final class Args implements Parcelable {
        public static final Parcelable.Creator<Args> CREATOR = new Parcelable.Creator<Args>() {
            @Override
            public Args createFromParcel(Parcel source) {
                // Fields are read in the order writeToParcel wrote them: path first, then the
                // receiver.
                FileItem2 path = source.readParcelable(FileItem2.class.getClassLoader());
                ResultReceiver receiver = ResultReceiver.CREATOR.createFromParcel(source);
                // In the receiving process the listener becomes a sender: true goes out as code 1,
                // false as 0.
                return new Args(path, passwordGiven -> receiver.send(passwordGiven ? 1 : 0, null));
            }

            @Override
            public Args[] newArray(int size) {
                return new Args[size];
            }
        };

        public final FileItem2 path;
        public final Listener listener;

        public Args(FileItem2 path, Listener listener) {
            this.path = path;
            this.listener = listener;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(path, flags);
            // The writing side wraps its own listener in a receiver that maps code 1 back to true.
            // With a null handler, results are delivered without being posted to a looper.
            new ResultReceiver(null) {
                @Override
                protected void onReceiveResult(int resultCode, Bundle resultData) {
                    listener.onResult(resultCode == 1);
                }
            }.writeToParcel(dest, flags);
        }
    }

    public interface Listener {
        void onResult(boolean passwordGiven);
    }
}
