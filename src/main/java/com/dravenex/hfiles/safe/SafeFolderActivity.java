/*
 * Shows and manages the files of a hidden folder on external storage, and locks when the user
 * leaves the app. The folder is created lazily on first access. reloadItems runs the listing on
 * the IO dispatcher, and FileAdapter renders each File in items with its size and a MIME-based
 * icon. Imports start from the system document picker, whose result is gathered into a URI list
 * and handed to a background task. openedFile is a one-shot flag that lets onStop tell a
 * deliberate trip to the picker or a viewer apart from leaving the app.
 */
package com.dravenex.hfiles.safe;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.file.FileItem;

import java.io.File;
import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Dispatchers;
import unnamed.ActivityTaskCoroutineKt;
import unnamed.CoroutineLauncher;
import unnamed.FileTaskContinuation;
import unnamed.SuspendTask;
import unnamed.MultiListener;
import unnamed.WindowStyler;
import unnamed.BaseActivity;
import unnamed.FileClickListener;
import unnamed.FileIcons;
import unnamed.SafeFolderBinding;

/**
 * The files of the private folder .hfiles_safe, smallest first. A tap opens one, its menu exports
 * it to Downloads or deletes it, and the import button moves in files that the user picks. Leaving
 * the app locks the folder.
 */
public final class SafeFolderActivity extends BaseActivity {
    /**
     * Identifies the picker's result in onActivityResult; other request codes are ignored there.
     */
    public static final int REQUEST_CODE = 4201;
    public static int initMarker;
    public SafeFolderBinding binding;
    /**
     * The folder is resolved and created only when first needed; mkdirs does nothing if the folder
     * already exists, and its result is not checked.
     */
    public final Lazy<File> safeFolder = LazyKt.lazy(() -> {
        File folder = new File(Environment.getExternalStorageDirectory(), ".hfiles_safe");
        folder.mkdirs();
        return folder;
    });
    /**
     * Backs FileAdapter: getItemCount and each bind read it directly.
     */
    public final ArrayList<File> items = new ArrayList<>();
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new FileAdapter();
    // Set as the folder's own viewer or the file picker is opened, so that leaving for it does not
    // lock the folder.
    public boolean openedFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_folder);
        binding = new SafeFolderBinding(findViewById(R.id.rootLayout));
        // The header and the list clear the system bars that the content is drawn behind.
        WindowStyler.apply(getWindow());
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, new MultiListener(this, (byte) 2));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // openedFile is set before the picker starts, since starting the picker stops this
        // activity.
        binding.importButton.setOnClickListener(v -> {
            openedFile = true;
            startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .setType("*/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), REQUEST_CODE);
        });
        reloadItems();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The flag is consumed by a single stop, so leaving the app again later does lock; without
        // the flag, a configuration change such as a rotation is the only stop that skips the
        // lock.
        if (openedFile) {
            openedFile = false;
        } else if (!isChangingConfigurations()) {
            // FileTaskContinuation's kind 10 locks it.
            CoroutineLauncher.launch(CoroutineLauncher.getLifecycleScope(this), null, new FileTaskContinuation(this, null, (byte) 10), 1);
        }
    }

    // Closes the folder, so that its files are not left on screen once the app is left.
    public void lock() {
        finish();
    }

    /**
     * Reading the lazy value is what creates the folder on first use.
     */
    public File getSafeDir() {
        return safeFolder.getValue();
    }

    // SuspendTask's case 5 lists the files off the main thread, smallest first, and
    // BackgroundWorkCoroutine's case 15 shows them.
    public void reloadItems() {
        CoroutineLauncher.launch(CoroutineLauncher.getLifecycleScope(this), Dispatchers.getIO(), new SuspendTask(this, (byte) 5), 0);
    }

    public void refreshFiles() {
        reloadItems();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this request with data attached goes on; cancelling the
        // picker gives RESULT_CANCELED and does nothing.
        if (requestCode != REQUEST_CODE || resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        // With several picks the URIs arrive in ClipData and getData is not read; a single pick
        // may arrive only through getData. Picking three files yields a three-element list.
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        // ActivityTaskCoroutine's import role moves them in; BackgroundWorkCoroutine's case 14 tells
        // how many.
        CoroutineLauncher.launch(CoroutineLauncher.getLifecycleScope(this), Dispatchers.getIO(),
                (scope, continuation) -> ActivityTaskCoroutineKt.deleteSafeFolderUris(this, uris, (Continuation) continuation), 0);
    }

    public String getFilePath(Uri uri) {
        // Only file: URIs map to a filesystem path; content URIs give null.
        return ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : null;
    }

    public String getFileName(Uri uri) {
        // try-with-resources accepts a null cursor. A null cursor, an empty result or any
        // exception falls back to the URI's last path segment.
        try (Cursor cursor = getContentResolver().query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null,
                null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri.getLastPathSegment();
    }

    private final class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows reuse the recent-file layout, whose pin indicator is hidden at bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_recent_file, parent, false)) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The size comes from File.length on each bind, so it reflects the file on disk when
            // the row is drawn; a file that no longer exists shows 0 bytes.
            File file = items.get(position);
            View view = holder.itemView;
            ((TextView) view.findViewById(R.id.fileNameText)).setText(file.getName());
            ((TextView) view.findViewById(R.id.fileSubText)).setText(Formatter.formatFileSize(view.getContext(),
                    file.length()));
            ((ImageView) view.findViewById(R.id.fileThumbnailImage)).setImageResource(FileIcons.forMimeType(
                    FileItem.guessMimeType(file.getName()).value).iconRes);
            view.findViewById(R.id.pinIndicator).setVisibility(View.GONE);
            // The row and its overflow button use the same listener class with different kind
            // bytes, both bound to this row's File.
            view.setOnClickListener(new FileClickListener(SafeFolderActivity.this, file, (byte) 0));
            view.findViewById(R.id.overflowButton).setOnClickListener(new FileClickListener(SafeFolderActivity.this,
                    file, (byte) 1));
        }
    }
}
