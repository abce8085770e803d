/*
 * Shows the saved servers and the SMB servers found on the local network in one list that
 * ServerListCallback draws from loadState. A CancellableWorker view model runs the search; each of
 * its outcomes replaces the found servers and sets loadState to loading or done, with items()
 * merging saved and found. Add buttons and editServer open the matching edit form in the child
 * fragment manager, and the destruction of any such form rebuilds the items. openServer navigates
 * the parent file list.
 */
package com.dravenex.hfiles.storage;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.filelist.FileListFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


import unnamed.ByteSourceUtils;
import unnamed.CancellableWorker;
import unnamed.LoadingAdapter;
import unnamed.LoadingState;
import unnamed.MutableValue;
import unnamed.Outcome;
import unnamed.ServerListAdapter;
import unnamed.ServerListBinding;
import unnamed.ServerListCallback;
import unnamed.ServerState;
import unnamed.StorageSettings;
import unnamed.Success;

/**
 * The remote servers: the saved ones, which open their root in the file list, and the SMB servers
 * that answer a NetBIOS node status on the local network, for which a new server can be added.
 */
public final class ServerListFragment extends AppCompatDialogFragment {
    public ServerListBinding binding;
    public LoadingAdapter loadingAdapter;
    public ServerListAdapter serverListAdapter;
    public final MutableValue loadState = new MutableValue();
    /**
     * The SMB servers from the latest search outcome; empty until an outcome carries a value.
     */
    private List<ServerState> foundServers = Collections.emptyList();
    private CancellableWorker search;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.server_list_fragment, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        binding = new ServerListBinding(view, view.findViewById(R.id.swipeRefresh), view.findViewById(R.id.progress),
                recyclerView);
        loadingAdapter = new LoadingAdapter();
        serverListAdapter = new ServerListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // One list with the loading row first and the servers after it.
        recyclerView.setAdapter(new ConcatAdapter(loadingAdapter, serverListAdapter));
        ((SwipeRefreshLayout) binding.swipeRefresh).setOnRefreshListener(this::findServers);
        // SMB goes through ServerListCallback, while the other kinds open an empty form directly.
        view.findViewById(R.id.addSmbButton).setOnClickListener(v -> new ServerListCallback(this, (byte) 1).invoke(0));
        view.findViewById(R.id.addSftpButton).setOnClickListener(
                v -> ByteSourceUtils.showDialog(getChildFragmentManager(), new EditSftpServerFragment.Args(null), this));
        view.findViewById(R.id.addFtpButton).setOnClickListener(
                v -> ByteSourceUtils.showDialog(getChildFragmentManager(), new EditFtpServerFragment.Args(null), this));
        view.findViewById(R.id.addWebDavButton).setOnClickListener(
                v -> ByteSourceUtils.showDialog(getChildFragmentManager(), new EditWebDavServerFragment.Args(null), this));
        // Every load state, loading or done, goes to ServerListCallback to draw.
        loadState.observe(this, state -> new ServerListCallback(this, (byte) 2).invoke(state));
        // The view model's search of the local network starts with it, and goes on across a rotation.
        search = new ViewModelProvider(this).get(CancellableWorker.class);
        search.worker.state.observe(this, state -> {
            // An outcome without a value empties the found servers rather than keeping the old
            // ones.
            Object found = state != null ? ((Outcome) state).value() : null;
            foundServers = found != null ? (List<ServerState>) found : Collections.emptyList();
            // No state yet or a loading one keeps LoadingState; any other outcome, with or without
            // servers, becomes a Success.
            loadState.setValue(state == null || state instanceof LoadingState ? new LoadingState(items())
                    : new Success(items()));
        });
        // A closed form may have saved or removed a server.
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager manager, @NonNull Fragment fragment) {
                // Registered with false, so only forms in this fragment's own child manager count,
                // not their children.
                if (fragment instanceof EditServerFragment) {
                    // Keeps the current phase and only rebuilds the items from the settings.
                    loadState.setValue(loadState.getValue() instanceof Success ? new Success(items())
                            : new LoadingState(items()));
                }
            }
        }, false);
        return new AlertDialog.Builder(requireContext()).setTitle(R.string.storage_servers).setView(view).create();
    }

    private List<Object> items() {
        // A fresh list of the saved servers, then the found ones: two saved and one found give
        // three items, the found one last.
        ArrayList<Object> items = new ArrayList<>((List<Storage>) StorageSettings.storages.getValue());
        items.addAll(foundServers);
        return items;
    }

    // Searches the local network again; the servers found last stay listed while it runs.
    public void findServers() {
        loadState.setValue(new LoadingState(items()));
        search.worker.start();
    }

    // The server's root in the file list that opened this list.
    public void openServer(Storage server) {
        Fragment parent = getParentFragment();
        // Only a FileListFragment parent is navigated; the list closes either way.
        if (parent instanceof FileListFragment) {
            ((FileListFragment) parent).navigateTo(server.getPath());
        }
        dismiss();
    }

    public void editServer(Storage server) {
        EditServerFragment.Args args;
        // Any kind other than SMB, SFTP and FTP is taken as WebDAV. Defaults 0 keeps the SMB
        // server, and it has no found host.
        if (server instanceof SmbServer) {
            args = new EditSmbServerFragment.Args((SmbServer) server, null, 0);
        } else if (server instanceof SftpServer) {
            args = new EditSftpServerFragment.Args((SftpServer) server);
        } else if (server instanceof FtpServer) {
            args = new EditFtpServerFragment.Args((FtpServer) server);
        } else {
            args = new EditWebDavServerFragment.Args((WebDavServer) server);
        }
        ByteSourceUtils.showDialog(getChildFragmentManager(), args, this);
    }
}
