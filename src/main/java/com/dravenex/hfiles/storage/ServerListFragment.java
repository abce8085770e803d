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
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.filelist.FileListFragment;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import jcifs.NetbiosAddress;
import jcifs.context.SingletonContext;

import unnamed.AppExecutors;
import unnamed.ByteSourceUtils;
import unnamed.LoadingAdapter;
import unnamed.LoadingState;
import unnamed.MutableValue;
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
    private List<ServerState> foundServers = Collections.emptyList();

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
        recyclerView.setAdapter(new ConcatAdapter(loadingAdapter, serverListAdapter));
        ((SwipeRefreshLayout) binding.swipeRefresh).setOnRefreshListener(this::findServers);
        view.findViewById(R.id.addSmbButton).setOnClickListener(v -> new ServerListCallback(this, (byte) 1).invoke(0));
        view.findViewById(R.id.addSftpButton).setOnClickListener(
                v -> ByteSourceUtils.showDialog(getChildFragmentManager(), new EditSftpServerFragment.Args(null), this));
        view.findViewById(R.id.addFtpButton).setOnClickListener(
                v -> ByteSourceUtils.showDialog(getChildFragmentManager(), new EditFtpServerFragment.Args(null), this));
        view.findViewById(R.id.addWebDavButton).setOnClickListener(
                v -> ByteSourceUtils.showDialog(getChildFragmentManager(), new EditWebDavServerFragment.Args(null), this));
        loadState.observe(this, state -> new ServerListCallback(this, (byte) 2).invoke(state));
        // A closed form may have saved or removed a server.
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager manager, @NonNull Fragment fragment) {
                if (fragment instanceof EditServerFragment) {
                    loadState.setValue(loadState.getValue() instanceof Success ? new Success(items())
                            : new LoadingState(items()));
                }
            }
        }, false);
        findServers();
        return new AlertDialog.Builder(requireContext()).setTitle(R.string.storage_servers).setView(view).create();
    }

    private List<Object> items() {
        ArrayList<Object> items = new ArrayList<>((List<Storage>) StorageSettings.storages.getValue());
        items.addAll(foundServers);
        return items;
    }

    public void findServers() {
        loadState.setValue(new LoadingState(items()));
        AppExecutors.io.execute(() -> {
            List<ServerState> found = findSmbServers();
            binding.root.post(() -> {
                foundServers = found;
                loadState.setValue(new Success(items()));
            });
        });
    }

    // Asks every other address of each IPv4 network of at most 256 addresses for its NetBIOS names;
    // a server that has the file server name (type 0x20) is listed under that name.
    public static List<ServerState> findSmbServers() {
        ArrayList<InetAddress> addresses = new ArrayList<>();
        try {
            for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!network.isUp() || network.isLoopback()) {
                    continue;
                }
                for (InterfaceAddress address : network.getInterfaceAddresses()) {
                    if (!(address.getAddress() instanceof Inet4Address) || address.getNetworkPrefixLength() < 24) {
                        continue;
                    }
                    byte[] own = address.getAddress().getAddress();
                    int hostBits = 32 - address.getNetworkPrefixLength();
                    int base = ((own[0] & 0xFF) << 24 | (own[1] & 0xFF) << 16 | (own[2] & 0xFF) << 8 | own[3] & 0xFF)
                            >>> hostBits << hostBits;
                    for (int host = 1; host < (1 << hostBits) - 1; host++) {
                        int value = base | host;
                        InetAddress candidate = InetAddress.getByAddress(new byte[] {(byte) (value >>> 24),
                                (byte) (value >>> 16), (byte) (value >>> 8), (byte) value});
                        if (!candidate.equals(address.getAddress())) {
                            addresses.add(candidate);
                        }
                    }
                }
            }
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
        ExecutorService executor = Executors.newFixedThreadPool(32);
        ArrayList<Future<ServerState>> results = new ArrayList<>();
        for (InetAddress address : addresses) {
            results.add(executor.submit(() -> {
                try {
                    for (NetbiosAddress name : SingletonContext.getInstance().getNameServiceClient()
                            .getNbtAllByAddress(address.getHostAddress())) {
                        if (name.getNameType() == 0x20) {
                            return new ServerState(address.getHostAddress(), name.getHostName());
                        }
                    }
                } catch (java.net.UnknownHostException e) {
                    // Nothing answered there.
                }
                return null;
            }));
        }
        ArrayList<ServerState> found = new ArrayList<>();
        for (Future<ServerState> result : results) {
            try {
                ServerState state = result.get();
                if (state != null) {
                    found.add(state);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        executor.shutdown();
        return found;
    }

    // The server's root in the file list that opened this list.
    public void openServer(Storage server) {
        Fragment parent = getParentFragment();
        if (parent instanceof FileListFragment) {
            ((FileListFragment) parent).navigateTo(server.getPath());
        }
        dismiss();
    }

    public void editServer(Storage server) {
        EditServerFragment.Args args;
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
