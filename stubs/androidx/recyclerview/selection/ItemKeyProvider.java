/*
 * Stand-in for recyclerview-selection (androidx.recyclerview.selection; not served by the
 * registry: 1.0.0 to 1.2.0-alpha01 tried). Maps adapter positions to selection keys and back;
 * the tracker uses it to refresh the rows whose selection state changed.
 */
package androidx.recyclerview.selection;

public abstract class ItemKeyProvider<K> {

    protected ItemKeyProvider() {
    }

    /** The key of the item at this adapter position, or null if there is none. */
    public abstract K getKey(int position);

    /** The adapter position of the item with this key, or RecyclerView.NO_POSITION. */
    public abstract int getPosition(K key);
}
