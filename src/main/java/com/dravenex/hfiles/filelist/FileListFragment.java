package com.dravenex.hfiles.filelist;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.hfiles.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Lists the entries of a folder, primary external storage first; tapping a folder opens it.
 */
public final class FileListFragment extends Fragment {
    private File directory;
    private TextView pathText;
    private final EntryAdapter adapter = new EntryAdapter();

    @Override public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.file_list_fragment, container, false);
    }

    @Override public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        pathText = view.findViewById(R.id.pathText);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        navigateTo(directory != null ? directory : Environment.getExternalStorageDirectory());
    }

    public final void navigateTo(File directory) {
        this.directory = directory;
        pathText.setText(directory.getPath());
        File[] files = directory.listFiles();
        List<File> entries = files != null ? new ArrayList<>(Arrays.asList(files)) : new ArrayList<>();
        // Folders first, then by name.
        Collections.sort(entries, (a, b) -> a.isDirectory() != b.isDirectory()
                ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
        adapter.setEntries(entries);
    }

    private final class EntryAdapter extends RecyclerView.Adapter<EntryHolder> {
        private List<File> entries = Collections.emptyList();

        void setEntries(List<File> entries) {
            this.entries = entries;
            notifyDataSetChanged();
        }

        @NonNull @Override public EntryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new EntryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.file_item, parent, false));
        }

        @Override public void onBindViewHolder(@NonNull EntryHolder holder, int position) {
            File file = entries.get(position);
            holder.nameText.setText(file.isDirectory() ? file.getName() + "/" : file.getName());
            holder.itemView.setOnClickListener(file.isDirectory() ? v -> navigateTo(file) : null);
        }

        @Override public int getItemCount() {
            return entries.size();
        }
    }

    private static final class EntryHolder extends RecyclerView.ViewHolder {
        final TextView nameText;

        EntryHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.nameText);
        }
    }
}
