/*
 * Data-binding mapper for a module that has no layouts of its own. Its layout and tag lookups
 * therefore resolve to nothing, and binding id 0 is the only one that converts to a name, "_all".
 * collectDependencies returns six other module mappers.
 */
package com.quanelor.remotedatasource_old;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Empty table, so get returns SparseIntArray's default 0 for every layout id. Nothing in this
     * class adds entries.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // With the lookup empty, localizedLayoutId is 0, the tag check is skipped and null is
        // returned for every layout.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // Null is returned for a null or empty array, for an unknown layout (the lookup gives 0)
        // or for a tagged first view. The throw is reached only for a known layout whose first
        // view lacks a tag, which the empty lookup rules out.
        if (view == null || view.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || view[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // A null tag or one absent from the empty table yields 0, the same value used for "no
        // layout".
        if (tag == null || (tmpVal = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        // SparseArray.get gives null for ids without an entry, so only 0 resolves, to "_all".
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 6 matches the six mappers added below. Each call builds a new list with new
        // mapper instances.
        ArrayList<DataBinderMapper> result = new ArrayList<>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.quanelor.domain.DataBinderMapperImpl());
        result.add(new com.quanelor.domain.core.DataBinderMapperImpl());
        result.add(new com.quanelor.domain.data.DataBinderMapperImpl());
        result.add(new com.quanelor.localdatasource_old.DataBinderMapperImpl());
        result.add(new com.quanelor.repository_old.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holder class whose static block runs on first access to sKeys, so the table is built lazily.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys;

        private InnerBrLookup() {
        }

        static {
            SparseArray<String> result = new SparseArray<>(1);
            sKeys = result;
            result.put(0, "_all");
        }
    }

    /**
     * Lazily built holder like InnerBrLookup; its map stays empty.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys;

        private InnerLayoutIdLookup() {
        }

        static {
            HashMap<String, Integer> result = new HashMap<>(0);
            sKeys = result;
        }
    }
}
