package com.dravenex.hfiles.viewer.text;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.file.FileProvider;
import com.dravenex.hfiles.ui.ScrollingChildEditText;

import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import unnamed.TypedTextWatcher;
import unnamed.AppExecutors;
import unnamed.BackPressedCallback;
import unnamed.ConfigStateTask;
import unnamed.ConfigViewModel;
import unnamed.CoroutineLauncher;
import unnamed.Failure;
import unnamed.FailureResult;
import unnamed.FileItem2;
import unnamed.FileOps;
import unnamed.FragmentHost;
import unnamed.HFilesUtil;
import unnamed.LoadingState;
import unnamed.OperationResult;
import unnamed.PendingResult;
import unnamed.StartedResult;
import unnamed.StateCollector;
import unnamed.Success;
import unnamed.SuccessResult;
import unnamed.TextEditorBinding;
import unnamed.Transformer2;
import unnamed.ViewModelUtils;
import unnamed.ViewVisibility;

/**
 * Edits the text file that the activity's intent names: it loads in the chosen encoding, marks the
 * text changed, asks before leaving unsaved text and saves.
 */
public final class TextEditorFragment extends FragmentHost {
    private static final Charset[] CHARSETS = { StandardCharsets.UTF_8, StandardCharsets.UTF_16,
            StandardCharsets.UTF_16BE, StandardCharsets.UTF_16LE, StandardCharsets.ISO_8859_1, StandardCharsets.US_ASCII };

    public TextEditorBinding binding;
    public BackPressedCallback onBackPressedCallback;
    // Set while the file's text is put in the editor, which is no edit.
    public boolean ignoreTextChanges;
    private ConfigViewModel viewModel;

    public ConfigViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = requireActivity().getIntent();
        Uri uri = intent.getData() != null ? intent.getData() : (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
        FileItem2 path = FileProvider.AUTHORITY.equals(uri.getAuthority()) ? FileProvider.getPath(uri) : HFilesUtil.uriToPath(uri);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return modelClass.cast(new ConfigViewModel(path));
            }
        }).get(ConfigViewModel.class);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.text_editor_fragment, container, false);
        binding = new TextEditorBinding(view, (ProgressBar) view.findViewById(R.id.progress),
                (TextView) view.findViewById(R.id.errorText), (ScrollingChildEditText) view.findViewById(R.id.editor));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // An edit of the loaded text marks it changed.
        binding.editor.addTextChangedListener(new TypedTextWatcher(this, (byte) 6));
        // BackgroundWorkCoroutine's case 16 role, with TextEditorEventHandler's kinds as collectors.
        onBackPressedCallback = new BackPressedCallback(this, (byte) 3);
        CoroutineScope scope = CoroutineLauncher.getLifecycleScope(getViewLifecycleOwner());
        collect(scope, viewModel.loadingState, 0);
        HFilesUtil.addCallback(this, onBackPressedCallback);
        collect(scope, viewModel.encodingState, 1);
        collect(scope, viewModel.textFlow, 2);
        collect(scope, viewModel.loadingState, 3);
        collect(scope, viewModel.errorFlow, 4);
    }

    private void collect(CoroutineScope scope, Transformer2 flow, int kind) {
        StateCollector collector = new StateCollector() {
            @Override
            public Object emit(Object value, @NonNull Continuation<? super Unit> continuation) {
                onEvent(kind, value);
                return Unit.INSTANCE;
            }
        };
        Function2<Object, Object, Object> block = (receiver, continuation) -> flow.apply(collector,
                (Continuation<Object>) continuation);
        CoroutineLauncher.launch(scope, null, block, 1);
    }

    // TextEditorEventHandler's role: 0 and 3 follow whether the text changed, 1 the charset, 2 the
    // text's load and 4 the save.
    private void onEvent(int kind, Object value) {
        switch (kind) {
            case 0:
                onBackPressedCallback.setEnabled((Boolean) viewModel.loadingState.getState());
                break;
            case 1:
                reloadContent();
                break;
            case 2:
                updateState();
                if (value instanceof LoadingState) {
                    ViewVisibility.setVisible(binding.progress, false);
                    ViewVisibility.hide(binding.errorText);
                    ViewVisibility.hide(binding.editor);
                } else if (value instanceof Success) {
                    ViewVisibility.hide(binding.progress);
                    ViewVisibility.hide(binding.errorText);
                    ViewVisibility.setVisible(binding.editor, false);
                    String text = (String) ((Success) value).data;
                    if (!(Boolean) viewModel.loadingState.getState()
                            && !String.valueOf(binding.editor.getText()).equals(text)) {
                        ignoreTextChanges = true;
                        binding.editor.setText(text);
                        ignoreTextChanges = false;
                    }
                } else {
                    Exception error = ((Failure) value).exception;
                    error.printStackTrace();
                    ViewVisibility.hide(binding.progress);
                    ViewVisibility.setVisible(binding.errorText, false);
                    binding.errorText.setText(error.toString());
                    ViewVisibility.hide(binding.editor);
                }
                break;
            case 3:
                updateState();
                break;
            default:
                if (value instanceof PendingResult || value instanceof StartedResult) {
                    showSaving();
                } else {
                    if (value instanceof SuccessResult) {
                        HFilesUtil.showMessageRes(R.string.text_editor_save_success, this);
                        viewModel.loadingState.setState(Boolean.FALSE);
                    } else {
                        ((FailureResult) value).error.printStackTrace();
                        HFilesUtil.showMessage(requireContext(), ((FailureResult) value).error.toString(), 0);
                    }
                    // FileTaskContinuation's kind 11 role: a finished save lets the next one start.
                    viewModel.errorState.setState(new PendingResult());
                }
        }
    }

    // Reads the file again, in the current charset; the text read replaces the edits.
    public void reloadContent() {
        viewModel.loadingState.setState(Boolean.FALSE);
        CoroutineLauncher.launch(ViewModelUtils.scopeOf(viewModel), null, new ConfigStateTask(viewModel, null, (byte) 1), 1);
    }

    // The title names the file, marked while its text is unsaved.
    public void updateState() {
        FileItem2 path = (FileItem2) viewModel.pathState.getState();
        String name = path.names.isEmpty() ? path.toString() : path.names.get(path.names.size() - 1);
        requireActivity().setTitle((Boolean) viewModel.loadingState.getState()
                ? getString(R.string.text_editor_title_changed, name) : name);
        requireActivity().invalidateOptionsMenu();
    }

    // Save is offered only while no save runs.
    public void showSaving() {
        requireActivity().invalidateOptionsMenu();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.text_editor, menu);
        SubMenu encodings = menu.findItem(R.id.action_encoding).getSubMenu();
        for (int i = 0; i < CHARSETS.length; i++) {
            encodings.add(R.id.action_encoding, i, i, CHARSETS[i].name());
        }
        encodings.setGroupCheckable(R.id.action_encoding, true, true);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        menu.findItem(R.id.action_save).setEnabled(viewModel.errorState.getState() instanceof PendingResult
                && viewModel.textState.getState() instanceof Success);
        SubMenu encodings = menu.findItem(R.id.action_encoding).getSubMenu();
        for (int i = 0; i < CHARSETS.length; i++) {
            encodings.getItem(i).setChecked(CHARSETS[i].equals(viewModel.encodingState.getState()));
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getGroupId() == R.id.action_encoding) {
            viewModel.encodingState.setState(CHARSETS[item.getItemId()]);
            return true;
        }
        if (item.getItemId() == R.id.action_save) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // FilePropertyCoroutine's write role: a save starts only from the idle state, and the text is
    // written in the charset that it was read in.
    private void save() {
        if (!(viewModel.errorState.getState() instanceof PendingResult)) {
            return;
        }
        FileItem2 path = (FileItem2) viewModel.pathState.getState();
        byte[] bytes = String.valueOf(binding.editor.getText()).getBytes((Charset) viewModel.encodingState.getState());
        viewModel.errorState.setState(new StartedResult(path));
        AppExecutors.io.execute(() -> {
            OperationResult result;
            try (OutputStream output = FileOps.newOutputStream(path)) {
                output.write(bytes);
                result = new SuccessResult(path, null);
            } catch (Exception e) {
                result = new FailureResult(path, e);
            }
            viewModel.errorState.setState(result);
        });
    }
}
