package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A child adapter of a concatenated list, with its item count as the list last saw it, its view
 * types' map and its stable id lookup. A change in the child redraws the whole list.
 */
public final class ChildAdapterWrapper {
    public final RecyclerView.Adapter adapter;
    public final IdStorageFactory.Lookup controller;
    public final IsolatedViewTypeMap typeMap;
    public int itemCount;

    public ChildAdapterWrapper(RecyclerView.Adapter adapter, ConcatController concat, ViewTypeStorage storage,
            IdStorageFactory.Lookup idLookup) {
        this.adapter = adapter;
        this.controller = idLookup;
        this.typeMap = new IsolatedViewTypeMap(storage, this);
        this.itemCount = adapter.getItemCount();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                itemCount = adapter.getItemCount();
                concat.adapter.notifyDataSetChanged();
                concat.refresh();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int count) {
                onChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int count) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int count) {
                onChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int count) {
                onChanged();
            }

            @Override
            public void onStateRestorationPolicyChanged() {
                concat.refresh();
            }
        });
    }
}
