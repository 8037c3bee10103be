/*
 * Stand-in for recyclerview-selection (androidx.recyclerview.selection; not served by the
 * registry: 1.0.0 to 1.2.0-alpha01 tried). Keeps the set of selected keys for one RecyclerView:
 * select / deselect / clearSelection / isSelected / getSelection / hasSelection, each change
 * checked against the SelectionPredicate and reported to the SelectionObservers, and the rows
 * whose state changed are rebound (notifyItemChanged). On the RecyclerView's touch events, a long
 * press on an item (found through the ItemDetailsLookup) selects it and so starts a selection;
 * while a selection exists, a tap on an item toggles it. Keys whose items leave the adapter are
 * dropped. onSaveInstanceState / onRestoreInstanceState keep the keys in a Bundle under the
 * tracker's id.
 */
package androidx.recyclerview.selection;

import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SelectionTracker<K> {

    /** Told after every change of the selection. */
    public abstract static class SelectionObserver<K> {
        public void onSelectionChanged() {
        }
    }

    /** Decides which items may be selected or deselected, and whether more than one at once. */
    public abstract static class SelectionPredicate<K> {
        public abstract boolean canSetStateForKey(K key, boolean nextState);

        public abstract boolean canSetStateAtPosition(int position, boolean nextState);

        public abstract boolean canSelectMultiple();
    }

    /** Builds a tracker and attaches it to the RecyclerView's touch events and adapter. */
    public static final class Builder<K> {
        private final String selectionId;
        private final RecyclerView recyclerView;
        private final ItemKeyProvider<K> keyProvider;
        private final ItemDetailsLookup<K> detailsLookup;
        private final StorageStrategy<K> storage;
        private SelectionPredicate<K> predicate = SelectionPredicates.createSelectAnything();

        public Builder(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                       ItemDetailsLookup<K> detailsLookup, StorageStrategy<K> storage) {
            if (selectionId == null || selectionId.isEmpty()) {
                throw new IllegalArgumentException("selectionId must not be empty");
            }
            if (recyclerView == null || keyProvider == null || detailsLookup == null || storage == null) {
                throw new IllegalArgumentException("recyclerView, keyProvider, detailsLookup and storage are required");
            }
            this.selectionId = selectionId;
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            this.detailsLookup = detailsLookup;
            this.storage = storage;
        }

        public Builder<K> withSelectionPredicate(SelectionPredicate<K> predicate) {
            if (predicate == null) {
                throw new IllegalArgumentException("predicate must not be null");
            }
            this.predicate = predicate;
            return this;
        }

        public SelectionTracker<K> build() {
            return new SelectionTracker<>(this);
        }
    }

    private static final String STATE_PREFIX = "androidx.recyclerview.selection.standin:";

    private final String selectionId;
    private final RecyclerView recyclerView;
    private final ItemKeyProvider<K> keyProvider;
    private final ItemDetailsLookup<K> detailsLookup;
    private final StorageStrategy<K> storage;
    private final SelectionPredicate<K> predicate;
    private final Selection<K> selection = new Selection<>();
    private final List<SelectionObserver<K>> observers = new ArrayList<>();

    SelectionTracker(Builder<K> builder) {
        selectionId = builder.selectionId;
        recyclerView = builder.recyclerView;
        keyProvider = builder.keyProvider;
        detailsLookup = builder.detailsLookup;
        storage = builder.storage;
        predicate = builder.predicate;

        recyclerView.addOnItemTouchListener(new TouchHandler());
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    dropMissingKeys();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    dropMissingKeys();
                }
            });
        }
    }

    public void addObserver(SelectionObserver<K> observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public boolean hasSelection() {
        return !selection.keys.isEmpty();
    }

    /** The live selection (read-only). */
    public Selection<K> getSelection() {
        return selection;
    }

    public boolean isSelected(K key) {
        return key != null && selection.keys.contains(key);
    }

    /**
     * Adds the key if the predicate allows it. Without multiple selection, the key replaces the
     * current one. Returns whether the selection changed.
     */
    public boolean select(K key) {
        if (key == null || selection.keys.contains(key) || !predicate.canSetStateForKey(key, true)) {
            return false;
        }
        if (!predicate.canSelectMultiple() && !selection.keys.isEmpty()) {
            List<K> previous = new ArrayList<>(selection.keys);
            selection.keys.clear();
            for (K old : previous) {
                refreshRow(old);
            }
        }
        selection.keys.add(key);
        refreshRow(key);
        notifyChanged();
        return true;
    }

    /** Removes the key if the predicate allows it. Returns whether the selection changed. */
    public boolean deselect(K key) {
        if (key == null || !selection.keys.contains(key) || !predicate.canSetStateForKey(key, false)) {
            return false;
        }
        selection.keys.remove(key);
        refreshRow(key);
        notifyChanged();
        return true;
    }

    /** Empties the selection. Returns whether there was anything to clear. */
    public boolean clearSelection() {
        if (selection.keys.isEmpty()) {
            return false;
        }
        List<K> previous = new ArrayList<>(selection.keys);
        selection.keys.clear();
        for (K key : previous) {
            refreshRow(key);
        }
        notifyChanged();
        return true;
    }

    public void onSaveInstanceState(Bundle state) {
        if (state != null) {
            state.putBundle(STATE_PREFIX + selectionId, storage.write(new ArrayList<>(selection.keys)));
        }
    }

    /**
     * Puts back the keys saved under this tracker's id. The predicate is not asked again (the
     * items may not be loaded yet); the keys were allowed when first selected.
     */
    public void onRestoreInstanceState(Bundle state) {
        if (state == null) {
            return;
        }
        Bundle saved = state.getBundle(STATE_PREFIX + selectionId);
        if (saved == null) {
            return;
        }
        boolean changed = false;
        for (K key : storage.read(saved)) {
            if (key != null && selection.keys.add(key)) {
                refreshRow(key);
                changed = true;
            }
        }
        if (changed) {
            notifyChanged();
        }
    }

    private void notifyChanged() {
        // A snapshot: observers may add observers while being told (e.g. an action mode starting).
        for (SelectionObserver<K> observer : new ArrayList<>(observers)) {
            observer.onSelectionChanged();
        }
    }

    private void refreshRow(K key) {
        final RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        final int position = keyProvider.getPosition(key);
        if (position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        if (recyclerView.isComputingLayout()) {
            recyclerView.post(() -> {
                if (position < adapter.getItemCount()) {
                    adapter.notifyItemChanged(position);
                }
            });
        } else {
            adapter.notifyItemChanged(position);
        }
    }

    private void dropMissingKeys() {
        if (selection.keys.isEmpty()) {
            return;
        }
        boolean changed = selection.keys.removeIf(key -> keyProvider.getPosition(key) == RecyclerView.NO_POSITION);
        if (changed) {
            notifyChanged();
        }
    }

    private boolean allowedAt(int position, boolean nextState) {
        return position == RecyclerView.NO_POSITION || position < 0
                || predicate.canSetStateAtPosition(position, nextState);
    }

    /**
     * Long press on an item: select it (starting a selection) and keep the rest of the gesture
     * from the row. Tap on an item while a selection exists: toggle it, and keep the tap from the
     * row. Anything else passes through to the rows and the RecyclerView.
     */
    private final class TouchHandler implements RecyclerView.OnItemTouchListener {
        private final int touchSlop;
        private final long longPressTimeout = ViewConfiguration.getLongPressTimeout();
        private final Runnable longPress = this::onLongPress;

        private float downX;
        private float downY;
        private ItemDetailsLookup.ItemDetails<K> downItem;
        private boolean moved;
        private boolean longPressed;
        private boolean claimed;

        TouchHandler() {
            touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
            return handle(event);
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent event) {
            handle(event);
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            if (disallowIntercept) {
                reset();
            }
        }

        private boolean handle(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    reset();
                    downX = event.getX();
                    downY = event.getY();
                    downItem = detailsLookup.getItemDetails(event);
                    if (downItem != null && downItem.getSelectionKey() != null) {
                        recyclerView.postDelayed(longPress, longPressTimeout);
                    }
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (!moved && (Math.abs(event.getX() - downX) > touchSlop
                            || Math.abs(event.getY() - downY) > touchSlop)) {
                        moved = true;
                        recyclerView.removeCallbacks(longPress);
                    }
                    return claimed;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A second finger makes it neither a tap nor a long press.
                    moved = true;
                    recyclerView.removeCallbacks(longPress);
                    return claimed;
                case MotionEvent.ACTION_UP: {
                    recyclerView.removeCallbacks(longPress);
                    boolean consume = claimed;
                    if (!claimed && !moved && !longPressed && downItem != null) {
                        consume = onTap(downItem);
                    }
                    reset();
                    return consume;
                }
                case MotionEvent.ACTION_CANCEL:
                    reset();
                    return false;
                default:
                    return claimed;
            }
        }

        private void onLongPress() {
            ItemDetailsLookup.ItemDetails<K> item = downItem;
            if (moved || item == null) {
                return;
            }
            longPressed = true;
            K key = item.getSelectionKey();
            if (key == null) {
                return;
            }
            if (isSelected(key)) {
                claimed = true;
            } else if (allowedAt(item.getPosition(), true) && select(key)) {
                claimed = true;
                recyclerView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            }
        }

        private boolean onTap(ItemDetailsLookup.ItemDetails<K> item) {
            if (!hasSelection()) {
                return false;
            }
            K key = item.getSelectionKey();
            if (key == null) {
                return false;
            }
            if (isSelected(key)) {
                return allowedAt(item.getPosition(), false) && deselect(key);
            }
            return allowedAt(item.getPosition(), true) && select(key);
        }

        private void reset() {
            recyclerView.removeCallbacks(longPress);
            downItem = null;
            moved = false;
            longPressed = false;
            claimed = false;
        }
    }
}
