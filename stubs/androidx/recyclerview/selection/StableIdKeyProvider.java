/*
 * Stand-in for recyclerview-selection (androidx.recyclerview.selection; not served by the
 * registry: 1.0.0 to 1.2.0-alpha01 tried). Keys items by their stable adapter item id
 * (Adapter.getItemId); the RecyclerView's adapter must report stable ids.
 */
package androidx.recyclerview.selection;

import androidx.recyclerview.widget.RecyclerView;

public final class StableIdKeyProvider extends ItemKeyProvider<Long> {

    private final RecyclerView recyclerView;

    public StableIdKeyProvider(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public Long getKey(int position) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return null;
        }
        long id = adapter.getItemId(position);
        return id == RecyclerView.NO_ID ? null : id;
    }

    @Override
    public int getPosition(Long key) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (key == null || adapter == null) {
            return RecyclerView.NO_POSITION;
        }
        int count = adapter.getItemCount();
        // A bound row answers directly if the adapter agrees (its position may be stale while
        // updates are pending); otherwise look the id up among all items.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForItemId(key);
        if (holder != null) {
            int position = holder.getAbsoluteAdapterPosition();
            if (position >= 0 && position < count && adapter.getItemId(position) == key) {
                return position;
            }
        }
        for (int i = 0; i < count; i++) {
            if (adapter.getItemId(i) == key) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }
}
