/*
 * Stand-in for recyclerview-selection (androidx.recyclerview.selection; not served by the
 * registry: 1.0.0 to 1.2.0-alpha01 tried). The keys a SelectionTracker holds, in the order they
 * were selected; read-only to callers (size and iteration), changed only by the tracker.
 */
package androidx.recyclerview.selection;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class Selection<K> implements Iterable<K> {

    final Set<K> keys = new LinkedHashSet<>();

    Selection() {
    }

    /** Number of selected keys. */
    public int size() {
        return keys.size();
    }

    /** Iterates the selected keys; the iterator cannot remove. */
    @Override
    public Iterator<K> iterator() {
        return Collections.unmodifiableSet(keys).iterator();
    }

    @Override
    public String toString() {
        return "Selection" + keys;
    }
}
