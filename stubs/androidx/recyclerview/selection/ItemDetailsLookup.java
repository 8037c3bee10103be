/*
 * Stand-in for recyclerview-selection (androidx.recyclerview.selection; not served by the
 * registry: 1.0.0 to 1.2.0-alpha01 tried). The app's hook that tells the tracker which item (its
 * position and selection key) lies under a touch event on the RecyclerView.
 */
package androidx.recyclerview.selection;

import android.view.MotionEvent;

public abstract class ItemDetailsLookup<K> {

    protected ItemDetailsLookup() {
    }

    /** The item under the event, or null when the event is on no item. */
    public abstract ItemDetails<K> getItemDetails(MotionEvent event);

    /** Position and selection key of one item. */
    public abstract static class ItemDetails<K> {

        protected ItemDetails() {
        }

        public abstract int getPosition();

        public abstract K getSelectionKey();
    }
}
