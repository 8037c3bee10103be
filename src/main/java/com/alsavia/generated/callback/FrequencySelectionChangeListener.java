/*
 * Adapts the frequency picker's listener interface to a shared Listener, passing along the
 * sourceId fixed at construction. One Listener can serve several pickers and tell from the id
 * which one changed.
 */
package com.alsavia.generated.callback;

import com.quanelor.data_old.common.TimeFrequency;

public final class FrequencySelectionChangeListener
        implements com.alsavia.ui.hotSheet.picker.frequency.FrequencySelectionChangeListener {
    final Listener mListener;
    final int mSourceId;

    public FrequencySelectionChangeListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override
    public void onFrequencySelectionChanged(TimeFrequency frequency) {
        this.mListener._internalCallbackOnFrequencySelectionChanged(this.mSourceId, frequency);
    }

    public interface Listener {
        void _internalCallbackOnFrequencySelectionChanged(int sourceId, TimeFrequency frequency);
    }
}
