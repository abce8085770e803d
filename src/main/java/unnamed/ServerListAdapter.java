/*
 * Puts two item types into one row layout: Storage entries and ServerState entries. Binding tells
 * them apart by instanceof and casts every non-Storage item to ServerState. DiffUtil treats two
 * Storage entries as the same row when their ids match, and any other pair when equals holds;
 * contents always compare by equals. Taps go to the fragment: openServer or editServer for a
 * Storage, and ServerListCallback kind 0 for a found server.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.storage.ServerListFragment;
import com.dravenex.hfiles.storage.Storage;

/**
 * The rows of the server list: the saved servers, which open their root or their form, then the
 * SMB servers found on the network, which open the form of a new server for them.
 */
public final class ServerListAdapter extends ListAdapter<Object, ServerListAdapter.Holder> {
    public final ServerListFragment fragment;

    public ServerListAdapter(ServerListFragment fragment) {
        super(new DiffUtil.ItemCallback<Object>() {
            @Override
            public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
                // Matching Storage rows by id, even when other fields changed, lets DiffUtil show
                // an edit as a change of the row rather than a removal and an insertion.
                return oldItem instanceof Storage && newItem instanceof Storage
                        ? ((Storage) oldItem).id == ((Storage) newItem).id : oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
                return oldItem.equals(newItem);
            }
        });
        this.fragment = fragment;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView subtitleText;
        public final View editButton;

        public Holder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.titleText);
            subtitleText = itemView.findViewById(R.id.subtitleText);
            editButton = itemView.findViewById(R.id.editButton);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.server_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Object item = getItem(position);
        if (item instanceof Storage) {
            Storage server = (Storage) item;
            holder.titleText.setText(server.getName());
            holder.subtitleText.setText(server.getPath().toUri().toString());
            holder.itemView.setOnClickListener(v -> fragment.openServer(server));
            // Rows are recycled, so each branch sets the edit button's visibility and listener
            // itself. A found row must hide a button that a Storage row left visible.
            holder.editButton.setVisibility(View.VISIBLE);
            holder.editButton.setOnClickListener(v -> fragment.editServer(server));
        } else {
            ServerState state = (ServerState) item;
            // Falls back to the server field when name is null.
            holder.titleText.setText(state.name != null ? state.name : state.server);
            holder.subtitleText.setText(R.string.storage_found_on_network);
            holder.itemView.setOnClickListener(v -> new ServerListCallback(fragment, (byte) 0).invoke(state));
            holder.editButton.setVisibility(View.GONE);
        }
    }
}
