/*
 * Updates a TextEditorFragment's views and view model in response to values passed to emit, with
 * the kind fixed at construction choosing which reaction runs. One kind syncs the back-press
 * callback with the loading flag, one reloads content, one renders the load Outcome as progress,
 * error text or editor, one refreshes state, and the rest report save progress and results. Each
 * branch reads the fragment's binding or view model, so values must arrive while its views exist;
 * a null binding or callback ends in throwUninitialized. Handled values return nq4.a, while an
 * unrecognised Outcome or OperationResult subtype ends in AssertUtils.fail and a null return.
 */
package unnamed;

import android.widget.ProgressBar;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.ui.ScrollingChildEditText;
import com.dravenex.hfiles.viewer.text.TextEditorFragment;

import java.nio.charset.Charset;

import kotlin.coroutines.Continuation;

public final class TextEditorEventHandler implements PasswordHolder {
    /**
     * Chooses the reaction in emit; final, so one handler serves one stream of values.
     */
    public final byte kind;
    public final TextEditorFragment fragment;

    /**
     * The kind values are 0 (Boolean), 1 (Charset), 2 (Outcome) and 3 (Boolean). Any other
     * value expects an OperationResult, so a mismatched kind fails with ClassCastException.
     */
    public TextEditorEventHandler(TextEditorFragment textEditorFragment, byte b) {
        this.kind = b;
        this.fragment = textEditorFragment;
    }

    @Override  // unnamed.PasswordHolder
    public final Object emit(Object obj, Continuation continuation) {
        byte b = this.kind;
        // Returned from every handled branch; only the AssertUtils.fail paths return null instead.
        Object unit = nq4.a;
        TextEditorFragment textEditorFragment = this.fragment;
        switch (b) {
            case 0:
                ((Boolean) obj).getClass();
                BackPressedCallback backPressedCallback = textEditorFragment.onBackPressedCallback;
                // The back-press callback must be set before the first value arrives, or
                // throwUninitialized names the missing field.
                if (backPressedCallback == null) {
                    FileUtils.throwUninitialized("onBackPressedCallback");
                    throw null;
                }
                // The emitted Boolean is only null-checked; the enabled flag is read from
                // loadingState, so when it is true the callback is enabled and back presses are
                // intercepted.
                backPressedCallback.setEnabled(((Boolean) textEditorFragment.getViewModel().loadingState.getState()).booleanValue());
                return unit;
            case 1:
                ((Charset) obj).getClass();
                // The charset itself is not used here; every value triggers reloadContent.
                textEditorFragment.reloadContent();
                return unit;
            case 2:
                Outcome requestQueue = (Outcome) obj;
                // updateState runs for every Outcome before any view is switched.
                textEditorFragment.updateState();
                boolean z = requestQueue instanceof LoadingState;
                // Loading shows the progress bar and hides both the error text and the editor.
                if (z) {
                    TextEditorBinding textEditorBinding = textEditorFragment.binding;
                    if (textEditorBinding == null) {
                        FileUtils.throwUninitialized("binding");
                        throw null;
                    }
                    ViewVisibility.setVisible((ProgressBar) textEditorBinding.progress, false);
                    TextEditorBinding textEditorBinding2 = textEditorFragment.binding;
                    if (textEditorBinding2 == null) {
                        FileUtils.throwUninitialized("binding");
                        throw null;
                    }
                    ViewVisibility.hide(textEditorBinding2.errorText);
                    TextEditorBinding textEditorBinding3 = textEditorFragment.binding;
                    if (textEditorBinding3 != null) {
                        ViewVisibility.hide((ScrollingChildEditText) textEditorBinding3.editor);
                        return unit;
                    }
                    FileUtils.throwUninitialized("binding");
                    throw null;
                }
                // Success hides progress and error text and shows the editor.
                if (requestQueue instanceof Success) {
                    TextEditorBinding textEditorBinding4 = textEditorFragment.binding;
                    if (textEditorBinding4 == null) {
                        FileUtils.throwUninitialized("binding");
                        throw null;
                    }
                    ViewVisibility.hide((ProgressBar) textEditorBinding4.progress);
                    TextEditorBinding textEditorBinding5 = textEditorFragment.binding;
                    if (textEditorBinding5 == null) {
                        FileUtils.throwUninitialized("binding");
                        throw null;
                    }
                    ViewVisibility.hide(textEditorBinding5.errorText);
                    TextEditorBinding textEditorBinding6 = textEditorFragment.binding;
                    if (textEditorBinding6 == null) {
                        FileUtils.throwUninitialized("binding");
                        throw null;
                    }
                    ViewVisibility.setVisible((ScrollingChildEditText) textEditorBinding6.editor, false);
                    // The loaded text is written only while loadingState is false; when it is true
                    // the editor is shown but its content is left as it is.
                    if (!((Boolean) textEditorFragment.getViewModel().loadingState.getState()).booleanValue()) {
                        String str = (String) ((Success) requestQueue).data;
                        TextEditorBinding textEditorBinding7 = textEditorFragment.binding;
                        if (textEditorBinding7 == null) {
                            FileUtils.throwUninitialized("binding");
                            throw null;
                        }
                        // An editor already holding the same string is not set again, so an
                        // identical reload changes nothing.
                        if (!String.valueOf(((ScrollingChildEditText) textEditorBinding7.editor).getText()).equals(str)) {
                            // ignoreTextChanges is raised just before setText and cleared just
                            // after, so it is true only for the duration of this programmatic
                            // write.
                            textEditorFragment.ignoreTextChanges = true;
                            TextEditorBinding textEditorBinding8 = textEditorFragment.binding;
                            if (textEditorBinding8 == null) {
                                FileUtils.throwUninitialized("binding");
                                throw null;
                            }
                            ((ScrollingChildEditText) textEditorBinding8.editor).setText(str);
                            textEditorFragment.ignoreTextChanges = false;
                        }
                        textEditorFragment.getViewModel().loadingState.setState(Boolean.FALSE);
                        return unit;
                    }
                    return unit;
                } else {
                    // Failure prints the stack trace, shows the error text, and hides progress and
                    // editor.
                    if (requestQueue instanceof Failure) {
                        Throwable th = ((Failure) requestQueue).exception;
                        th.printStackTrace();
                        TextEditorBinding textEditorBinding9 = textEditorFragment.binding;
                        if (textEditorBinding9 == null) {
                            FileUtils.throwUninitialized("binding");
                            throw null;
                        }
                        ViewVisibility.hide((ProgressBar) textEditorBinding9.progress);
                        TextEditorBinding textEditorBinding10 = textEditorFragment.binding;
                        if (textEditorBinding10 == null) {
                            FileUtils.throwUninitialized("binding");
                            throw null;
                        }
                        ViewVisibility.setVisible(textEditorBinding10.errorText, false);
                        TextEditorBinding textEditorBinding11 = textEditorFragment.binding;
                        if (textEditorBinding11 == null) {
                            FileUtils.throwUninitialized("binding");
                            throw null;
                        }
                        // Throwable.toString gives the class name followed by the message, e.g.
                        // "java.io.IOException: denied".
                        textEditorBinding11.errorText.setText(th.toString());
                        TextEditorBinding textEditorBinding12 = textEditorFragment.binding;
                        if (textEditorBinding12 != null) {
                            ViewVisibility.hide((ScrollingChildEditText) textEditorBinding12.editor);
                            return unit;
                        }
                        FileUtils.throwUninitialized("binding");
                        throw null;
                    }
                    // Any other Outcome subtype ends in AssertUtils.fail, and emit
                    // then returns null.
                    AssertUtils.fail();
                }
                return null;
            case 3:
                ((Boolean) obj).getClass();
                // The Boolean is only null-checked; any value just triggers updateState.
                textEditorFragment.updateState();
                return unit;
            default:
                OperationResult operationResult = (OperationResult) obj;
                // Pending and Started both show the saving state; the view model is not touched
                // for them.
                if ((operationResult instanceof PendingResult) || (operationResult instanceof StartedResult)) {
                    textEditorFragment.showSaving();
                } else if (operationResult instanceof SuccessResult) {
                    HFilesUtil.showMessageRes(R.string.text_editor_save_success, textEditorFragment);
                    ConfigViewModel viewModel = textEditorFragment.getViewModel();
                    // Success and failure both launch a FileTaskContinuation of kind 11 on the
                    // view model's scope, but only success shows the saved message and resets
                    // loadingState to false.
                    CoroutineLauncher.launch(ViewModelUtils.scopeOf(viewModel), null, new FileTaskContinuation(viewModel, null, (byte) 11), 3);
                    textEditorFragment.getViewModel().loadingState.setState(Boolean.FALSE);
                } else {
                    if (!(operationResult instanceof FailureResult)) {
                        AssertUtils.fail();
                        return null;
                    }
                    ConfigViewModel viewModel2 = textEditorFragment.getViewModel();
                    CoroutineLauncher.launch(ViewModelUtils.scopeOf(viewModel2), null, new FileTaskContinuation(viewModel2, null, (byte) 11), 3);
                }
                return unit;
        }
    }
}
