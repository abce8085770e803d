package com.dravenex.hfiles.safe;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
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
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.MultiListener;
import unnamed.WindowStyler;
import unnamed.AppExecutors;
import unnamed.BaseActivity;
import unnamed.FileClickListener;
import unnamed.FileIcons;
import unnamed.HFilesUtil;
import unnamed.SafeFolderBinding;

/**
 * The files of the private folder .hfiles_safe, smallest first. A tap opens one, its menu exports
 * it to Downloads or deletes it, and the import button moves in files that the user picks. Leaving
 * the app locks the folder.
 */
public final class SafeFolderActivity extends BaseActivity {
    public static final int REQUEST_CODE = 4201;
    public static int initMarker;
    public SafeFolderBinding binding;
    public final Lazy<File> safeFolder = LazyKt.lazy(() -> {
        File folder = new File(Environment.getExternalStorageDirectory(), ".hfiles_safe");
        folder.mkdirs();
        return folder;
    });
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
        if (openedFile) {
            openedFile = false;
        } else if (!isChangingConfigurations()) {
            lock();
        }
    }

    // Closes the folder, so that its files are not left on screen once the app is left.
    public void lock() {
        finish();
    }

    public File getSafeDir() {
        return safeFolder.getValue();
    }

    public void reloadItems() {
        AppExecutors.io.execute(() -> {
            File[] files = getSafeDir().listFiles(File::isFile);
            List<File> sorted = files != null ? new ArrayList<>(Arrays.asList(files)) : new ArrayList<>();
            sorted.sort(Comparator.comparingLong(File::length));
            runOnUiThread(() -> showItems(sorted));
        });
    }

    public void refreshFiles() {
        reloadItems();
    }

    public void showItems(List<File> files) {
        items.clear();
        items.addAll(files);
        adapter.notifyDataSetChanged();
        String countText = getString(R.string.trash_items_count_format, files.size());
        binding.countText.setText(countText);
        binding.toolbar.setSubtitle(countText);
        binding.emptyView.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(files.isEmpty() ? View.GONE : View.VISIBLE);
    }

    // After a file is exported to Downloads.
    public void onFileRestored(File file) {
        HFilesUtil.showMessage(this, getString(R.string.safe_folder_exported_success, file.getName()), 0);
        reloadItems();
    }

    public void onFilesImported(int count) {
        if (count > 0) {
            HFilesUtil.showMessage(this, getString(R.string.safe_folder_imported_success, String.valueOf(count)), 0);
            reloadItems();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE || resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        AppExecutors.io.execute(() -> {
            int count = importUris(uris);
            runOnUiThread(() -> onFilesImported(count));
        });
    }

    // Each file is copied in under its own name, then removed: a local file directly, another
    // where its provider allows it.
    private int importUris(List<Uri> uris) {
        int count = 0;
        for (Uri uri : uris) {
            String name = getFileName(uri);
            name = name != null ? new File(name).getName() : "";
            if (name.isEmpty() || name.equals(".") || name.equals("..")) {
                name = "safe_file_" + System.currentTimeMillis();
            }
            File target = new File(getSafeDir(), name);
            try (InputStream input = getContentResolver().openInputStream(uri);
                    OutputStream output = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int read; (read = input.read(buffer)) != -1; ) {
                    output.write(buffer, 0, read);
                }
                count++;
                String path = getFilePath(uri);
                if (path != null) {
                    new File(path).delete();
                } else {
                    DocumentsContract.deleteDocument(getContentResolver(), uri);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return count;
    }

    public String getFilePath(Uri uri) {
        return ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : null;
    }

    public String getFileName(Uri uri) {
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
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_recent_file, parent, false)) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            File file = items.get(position);
            View view = holder.itemView;
            ((TextView) view.findViewById(R.id.fileNameText)).setText(file.getName());
            ((TextView) view.findViewById(R.id.fileSubText)).setText(Formatter.formatFileSize(view.getContext(),
                    file.length()));
            ((ImageView) view.findViewById(R.id.fileThumbnailImage)).setImageResource(FileIcons.forMimeType(
                    FileItem.guessMimeType(file.getName()).value).iconRes);
            view.findViewById(R.id.pinIndicator).setVisibility(View.GONE);
            view.setOnClickListener(new FileClickListener(SafeFolderActivity.this, file, (byte) 0));
            view.findViewById(R.id.overflowButton).setOnClickListener(new FileClickListener(SafeFolderActivity.this,
                    file, (byte) 1));
        }
    }
}
