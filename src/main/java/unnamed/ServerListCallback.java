/*
 * Handles events for a server list screen, and type picks the action. Type 0 opens the SMB server
 * edit dialog for the server in a ServerState, type 1 opens the same dialog with no server, and
 * any other type draws an Outcome onto the screen: swipe refresh, progress bar, a one-row loading
 * placeholder and the server list. Every branch returns the same nq4.a value. The host fragment's
 * binding and both adapters must be set before the drawing branch runs, or throwUninitialized
 * fails.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.dravenex.hfiles.storage.EditSmbServerFragment;
import com.dravenex.hfiles.storage.ServerListFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ServerListCallback implements Function1 {
    public final byte type;
    public final ServerListFragment fragment;

    /**
     * b picks the branch in invoke; host is the fragment whose child fragment manager, views and
     * adapters are used.
     */
    public ServerListCallback(ServerListFragment host, byte b) {
        type = b;
        fragment = host;
    }

    @Override
    public final Object invoke(Object result) {
        byte b = type;
        Object unit = nq4.a;
        ServerListFragment host = fragment;

        switch (b) {
            case 0:
                ServerState serverState = (ServerState) result;
                // getClass() here only forces a NullPointerException on a null result before it is
                // used.
                serverState.getClass();
                EditSmbServerFragment.Args dialog = new EditSmbServerFragment.Args(null, serverState.server, 1);
                ByteSourceUtils.showDialog(host.getChildFragmentManager(), dialog, host);
                return unit;
            case 1:
                ((Integer) result).getClass();

                EditSmbServerFragment.Args dialog2 = new EditSmbServerFragment.Args(null, null, 1);
                ByteSourceUtils.showDialog(host.getChildFragmentManager(), dialog2, host);
                return unit;
            default:
                Outcome state = (Outcome) result;
                state.getClass();

                // A failure is only printed; the screen is still updated below with whatever value
                // the state carries.
                if (state instanceof Failure) {
                    ((Failure) state).exception.printStackTrace();
                }

                // While loading, swipe-to-refresh is disabled; the swipe spinner is always
                // stopped, so loading shows only through the linear progress indicator.
                boolean loading = state instanceof LoadingState;
                ServerListBinding binding = host.binding;
                if (binding == null) {
                    FileUtils.throwUninitialized("binding");
                    throw null;
                }
                ((SwipeRefreshLayout) binding.swipeRefresh).setEnabled(!loading);

                ServerListBinding refreshBinding = host.binding;
                if (refreshBinding == null) {
                    FileUtils.throwUninitialized("binding");
                    throw null;
                }
                ((SwipeRefreshLayout) refreshBinding.swipeRefresh).setRefreshing(false);

                ServerListBinding progressBinding = host.binding;
                if (progressBinding == null) {
                    FileUtils.throwUninitialized("binding");
                    throw null;
                }
                LinearProgressIndicator progressBar = (LinearProgressIndicator) progressBinding.progress;
                VisibilityHelper.setVisible(progressBar, loading);

                List list = (List) state.value();
                // A state with no value is shown as an empty list.
                if (list == null) {
                    list = EmptyLists.EMPTY;
                }

                LoadingAdapter loadingAdapter = host.loadingAdapter;
                if (loadingAdapter == null) {
                    FileUtils.throwUninitialized("loadingAdapter");
                    throw null;
                }

                // The placeholder row shows only while loading with nothing to list. Example:
                // count 0, loading and an empty list give i 1, so one row is inserted at 0; once
                // data arrives i is 0 and that one row is removed.
                boolean showLoadingRow = loading && list.isEmpty();
                int i = showLoadingRow ? 1 : 0;
                int current = loadingAdapter.itemCount;
                if (i != current) {
                    // The count is set before the notify call so the notified range matches the
                    // new size.
                    loadingAdapter.itemCount = i;
                    if (i < current) {
                        loadingAdapter.notifyItemsRemoved(i, current - i);
                    } else {
                        loadingAdapter.notifyItemsInserted(current, i - current);
                    }
                }

                ServerListAdapter serverListAdapter = host.serverListAdapter;
                if (serverListAdapter == null) {
                    FileUtils.throwUninitialized("serverListAdapter");
                    throw null;
                }

                serverListAdapter.submitList(list);
                return unit;
        }
    }
}
