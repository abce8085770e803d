/*
 * Shows a file job's error and hands the user's choice back to the job. show passes Args in a
 * field that onCreate copies into a ViewModel, so they outlive a configuration change, and
 * onCreate also starts a main-scope coroutine running FileJobErrorDialogTask. onCreateDialog
 * builds the buttons and, when asked, an "all" box whose state lives in the ViewModel's flow. A
 * button press, a cancel and a final destroy all go through answer, which reports to the listener
 * only once per Args.
 */
package com.dravenex.hfiles.filejob;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dravenex.hfiles.R;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.coroutines.EmptyCoroutineContext;
import unnamed.DialogResult;
import unnamed.FileJobErrorDialogTask;

/**
 * The dialog a file job waits on after a failure: retry, skip or cancel, and with "all" the answer
 * holds for the job's later failures. The job's answer is given once, when the dialog goes.
 */
public final class FileJobErrorDialogFragment extends AppCompatDialogFragment
        implements DialogInterface.OnClickListener {
    public FileJobErrorDialogViewModel viewModel;
    /**
     * Held only until onCreate copies it into the ViewModel; a recreated fragment has none and
     * relies on the ViewModel.
     */
    private Args pendingArgs;
    private CheckBox allCheck;
    /**
     * Main-thread scope owned by this fragment and cancelled in onDestroy, which stops the task
     * launched in onCreate.
     */
    private CoroutineScope scope;

    public static void show(Args args, FragmentActivity activity) {
        FileJobErrorDialogFragment fragment = new FileJobErrorDialogFragment();
        fragment.pendingArgs = args;
        fragment.show(activity.getSupportFragmentManager(), FileJobErrorDialogFragment.class.getName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(FileJobErrorDialogViewModel.class);
        // The null check keeps the arguments already in the ViewModel when the fragment is
        // recreated after a configuration change.
        if (pendingArgs != null) {
            viewModel.args = pendingArgs;
        }
        scope = CoroutineScopeKt.MainScope();
        // The task gets this fragment and runs in its scope, so it lives no longer than the
        // fragment.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (coroutineScope, continuation) -> new FileJobErrorDialogTask(this).invoke(continuation));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Args args = viewModel.args;
        if (args == null) {
            // The job that asked is gone with the process it ran in.
            dismissAllowingStateLoss();
            // A plain Dialog is returned because onCreateDialog must not return null; the
            // dismissal above removes it.
            return new Dialog(requireContext());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(args.title)
                .setMessage(args.readOnlyMessage != null ? args.message + "\n\n" + args.readOnlyMessage : args.message)
                .setPositiveButton(args.positiveButtonText, this)
                .setNegativeButton(args.negativeButtonText, this);
        // The neutral button is optional; positive and negative always appear.
        if (args.neutralButtonText != null) {
            builder.setNeutralButton(args.neutralButtonText, this);
        }
        if (args.showAll) {
            allCheck = new CheckBox(builder.getContext());
            allCheck.setText(R.string.file_job_all);
            // The box starts from the flow's value, so a recreated dialog shows the earlier
            // choice, and each toggle writes back to the flow.
            allCheck.setChecked(viewModel.observable.flow.getValue());
            allCheck.setOnCheckedChangeListener((view, checked) -> viewModel.observable.flow.setValue(checked));
            builder.setView(allCheck);
        }
        return builder.create();
    }

    public void setAllChecked(boolean checked) {
        // Does nothing before the box exists or when it already shows the value.
        if (allCheck != null && allCheck.isChecked() != checked) {
            allCheck.setChecked(checked);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Anything not positive or negative maps to NEUTRAL; only the dialog's buttons call this
        // method.
        DialogResult.Action action = which == DialogInterface.BUTTON_POSITIVE ? DialogResult.Action.POSITIVE
                : which == DialogInterface.BUTTON_NEGATIVE ? DialogResult.Action.NEGATIVE : DialogResult.Action.NEUTRAL;
        // The answer carries the "all" state from the flow, which stays false when the box is not
        // shown.
        answer(new DialogResult(action, viewModel.observable.flow.getValue()));
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel by back or an outside touch never carries over to later failures, so "all" is
        // false.
        answer(new DialogResult(DialogResult.Action.CANCELED, false));
    }

    private void answer(DialogResult result) {
        Args args = viewModel.args;
        // answered lives on Args, which the ViewModel keeps, so a press before a rotation still
        // blocks a second answer afterwards.
        if (args != null && !args.answered) {
            args.answered = true;
            args.listener.onResult(result);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the scope stops the task before any final answer is given.
        CoroutineScopeKt.cancel(scope, null);
        // A dialog that goes for good without an answer leaves the job cancelled.
        if (!requireActivity().isChangingConfigurations()) {
            // During a configuration change Args stays in the ViewModel, and the recreated
            // fragment can still answer.
            answer(new DialogResult(DialogResult.Action.CANCELED, false));
        }
    }

    /**
     * What the dialog shows, and where its answer goes.
     */
    public static final class Args {
        public final CharSequence title;
        public final CharSequence message;
        public final CharSequence readOnlyMessage;
        public final boolean showAll;
        public final CharSequence positiveButtonText;
        public final CharSequence negativeButtonText;
        public final CharSequence neutralButtonText;
        public final Listener listener;
        /**
         * Checked by answer; keeping it on Args rather than on the fragment lets it survive
         * recreation.
         */
        boolean answered;

        public Args(CharSequence title, CharSequence message, CharSequence readOnlyMessage, boolean showAll,
                CharSequence positiveButtonText, CharSequence negativeButtonText, CharSequence neutralButtonText,
                Listener listener) {
            this.title = title;
            this.message = message;
            this.readOnlyMessage = readOnlyMessage;
            this.showAll = showAll;
            this.positiveButtonText = positiveButtonText;
            this.negativeButtonText = negativeButtonText;
            this.neutralButtonText = neutralButtonText;
            this.listener = listener;
        }
    }

    public interface Listener {
        void onResult(DialogResult result);
    }

    /**
     * Keeps the dialog's arguments and its "all" box across a change of configuration.
     */
    public static final class FileJobErrorDialogViewModel extends androidx.lifecycle.ViewModel {
        public Args args;
        /**
         * Holds the "all" box state, false until the user ticks it.
         */
        public final AllState observable = new AllState();
    }

    public static final class AllState {
        public final MutableStateFlow<Boolean> flow = StateFlowKt.MutableStateFlow(false);
    }
}
