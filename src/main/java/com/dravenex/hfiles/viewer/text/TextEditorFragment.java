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

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import kotlin.coroutines.Continuation;
import unnamed.TypedTextWatcher;
import unnamed.BackPressedCallback;
import unnamed.BackgroundWorkCoroutine;
import unnamed.ConfigViewModel;
import unnamed.CoroutineLauncher;
import unnamed.FileItem2;
import unnamed.FilePropertyCoroutine;
import unnamed.FragmentHost;
import unnamed.HFilesUtil;
import unnamed.PendingResult;
import unnamed.Success;
import unnamed.TextEditorBinding;
import unnamed.TextEditorLoadCoroutineKt;
import unnamed.ViewModelUtils;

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
        // BackgroundWorkCoroutine's case 16 sets up the back callback and TextEditorEventHandler's
        // collectors, while the fragment is started.
        CoroutineLauncher.launch(CoroutineLauncher.getLifecycleScope(getViewLifecycleOwner()), null,
                (scope, continuation) -> TextEditorLoadCoroutineKt.loadBackground(this, (Continuation) continuation), 1);
    }

    // Reads the file again, in the current charset; the text read replaces the edits.
    public void reloadContent() {
        viewModel.loadingState.setState(Boolean.FALSE);
        CoroutineLauncher.launch(ViewModelUtils.scopeOf(viewModel), null, new BackgroundWorkCoroutine(viewModel, null, (byte) 18), 1);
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

    // FilePropertyCoroutine's kind 4 writes the text, in the charset that it was read in, through a
    // file job; a save starts only from the idle state.
    private void save() {
        if (!(viewModel.errorState.getState() instanceof PendingResult)) {
            return;
        }
        CoroutineLauncher.launch(ViewModelUtils.scopeOf(viewModel), null, new FilePropertyCoroutine(viewModel,
                viewModel.pathState.getState(), String.valueOf(binding.editor.getText()), requireContext(), null,
                (byte) 4), 1);
    }
}
