/*
 * Stand-in for recyclerview-selection (androidx.recyclerview.selection; not served by the
 * registry: 1.0.0 to 1.2.0-alpha01 tried). Writes the selected keys into a Bundle and reads them
 * back, for SelectionTracker.onSaveInstanceState / onRestoreInstanceState. Long keys only.
 */
package androidx.recyclerview.selection;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class StorageStrategy<K> {

    StorageStrategy() {
    }

    /** Storage for Long keys (as used with StableIdKeyProvider). */
    public static StorageStrategy<Long> createLongStorage() {
        return new LongStorage();
    }

    abstract Bundle write(Collection<K> keys);

    abstract List<K> read(Bundle bundle);

    private static final class LongStorage extends StorageStrategy<Long> {
        private static final String KEYS = "keys";

        @Override
        Bundle write(Collection<Long> keys) {
            long[] values = new long[keys.size()];
            int i = 0;
            for (Long key : keys) {
                values[i++] = key;
            }
            Bundle bundle = new Bundle();
            bundle.putLongArray(KEYS, values);
            return bundle;
        }

        @Override
        List<Long> read(Bundle bundle) {
            List<Long> keys = new ArrayList<>();
            long[] values = bundle.getLongArray(KEYS);
            if (values != null) {
                for (long value : values) {
                    keys.add(value);
                }
            }
            return keys;
        }
    }
}
