/*
 * Renders a list of settings rows in a RecyclerView, where each row layout holds every possible
 * widget: a content line, an on/off switch, a slider with a value label and a radio group.
 * onBindViewHolder sets the title and icon, then chooses a bind method by the item's subclass,
 * which shows only that kind's widgets and hides the rest. Widget callbacks look up the item again
 * in the shared mSettingItems list at the bound position, write the new state into it, and then
 * tell the item's listener. Because holders are recycled, each bind method resets visibility,
 * listeners and row background for every widget it touches.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.common;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.R;
import com.alsavia.ui.common.color.BrandingColorProvider;
import com.alsavia.ui.utils.UIUtil;

import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class SettingItemsAdapter extends RecyclerView.Adapter<SettingItemsAdapter.ViewHolder> {

    /**
     * Layout inflated for every row; it must contain all the view ids that ViewHolder looks up,
     * because the bind methods use those views without null checks.
     */
    private int mLayoutResId;
    private Context mContext;
    /**
     * Held by reference, so later changes the caller makes to this list are what the click and
     * change callbacks read back by position.
     */
    private List<SettingItem> mSettingItems;
    /**
     * Resolved through Koin on the first getValue() call and used to tint row icons and radio
     * buttons with the accent color.
     */
    private Lazy<BrandingColorProvider> colorProvider = KoinJavaComponent.inject(BrandingColorProvider.class);

    public SettingItemsAdapter(Context context, List<SettingItem> settingItems) {
        this(context, settingItems, R.layout.settings_list_item_row);
    }

    public SettingItemsAdapter(Context context, List<SettingItem> settingItems, int layoutResId) {
        mContext = context;
        mSettingItems = settingItems;
        mLayoutResId = layoutResId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent gives the root the correct layout params, while attachToRoot is
        // false because RecyclerView attaches the view itself. The root must be a ViewGroup
        // because of the cast.
        ViewGroup v = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final SettingItemsAdapter.ViewHolder holder, int position) {
        // An item that is none of the four handled subclasses gets only its title and icon set
        // here.
        SettingItem settingItem = mSettingItems.get(position);
        // Set title
        holder.titleTextView.setText(settingItem.getTitle());

        // Set icon if not 0
        if (settingItem.getIconDrawableResId() != 0) {
            // SRC_ATOP tints the icon's opaque pixels with the accent color and keeps its alpha
            // shape.
            Drawable icon = ContextCompat.getDrawable(mContext, settingItem.getIconDrawableResId());
            if (icon != null)
                icon.setColorFilter(colorProvider.getValue().getAccentColor(), PorterDuff.Mode.SRC_ATOP);
            holder.iconImageView.setImageDrawable(icon);
            holder.iconImageView.setVisibility(View.VISIBLE);
        }
        else {
            holder.iconImageView.setVisibility(View.GONE);
        }

        if (settingItem instanceof SettingClickableItem) {
            bindSettingClickableItem(holder, position);
        }
        else if (settingItem instanceof SettingSwitchItem) {
            bindSettingSwitchItem(holder, position);
        }
        else if (settingItem instanceof SettingSeekbarItem) {
            bindSettingSeekbarItem(holder, position);
        }
        else if (settingItem instanceof SettingRadioGroupItem) {
            bindSettingRadioGroupItem(holder, position);
        }
    }

    private void bindSettingClickableItem(final SettingItemsAdapter.ViewHolder holder, final int position) {
        SettingClickableItem item = (SettingClickableItem) mSettingItems.get(position);
        // Hides the other row kinds' widgets, which a recycled holder may still show from an
        // earlier binding.
        holder.onOffSwitch.setVisibility(View.GONE);
        holder.seekBar.setVisibility(View.GONE);
        holder.sliderValueTextView.setVisibility(View.GONE);
        holder.radioGroup.setVisibility(View.GONE);

        // Set content if not empty
        if (!TextUtils.isEmpty(item.getContent())) {
            holder.contentTextView.setVisibility(View.VISIBLE);
            holder.contentTextView.setText(item.getContent());
        }
        else {
            holder.contentTextView.setVisibility(View.GONE);
        }

        // The ripple background is set again on each bind because seekbar and radio rows remove it
        // from a recycled row.
        UIUtil.setSelectableItemBackground(mContext, holder.rowLayout);
        holder.rowLayout.setOnClickListener(v -> {
            // Use the current item from List (which may have been modified)
            SettingClickableItem item1 = (SettingClickableItem) mSettingItems.get(position);
            OnItemClickListener listener = item1.getOnItemClickListener();

            if (listener != null)
                listener.onItemClicked(holder.getAdapterPosition());
        });
    }

    private void bindSettingSwitchItem(final SettingItemsAdapter.ViewHolder holder, final int position) {
        SettingSwitchItem item = (SettingSwitchItem) mSettingItems.get(position);
        holder.seekBar.setVisibility(View.GONE);
        holder.sliderValueTextView.setVisibility(View.GONE);
        holder.contentTextView.setVisibility(View.GONE);
        holder.radioGroup.setVisibility(View.GONE);
        holder.onOffSwitch.setVisibility(View.VISIBLE);
        // Clears the previous listener before setChecked, so restoring this item's state does not
        // fire a recycled holder's callback for the item it showed earlier.
        holder.onOffSwitch.setOnCheckedChangeListener(null);
        holder.onOffSwitch.setChecked(item.isChecked());
        // Get the switch label
        OnSwitchChangeListener switchChangeListener = item.getOnSwitchChangeListener();

        // The switch's text comes from the listener. With no listener the switch keeps whatever
        // text the layout or an earlier binding left.
        if (switchChangeListener != null)
            holder.onOffSwitch.setText(switchChangeListener.getSwitchLabel(holder.getAdapterPosition(), item.isChecked()));

        holder.onOffSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Use the current item from List (which may have been modified)
            SettingSwitchItem item1 = (SettingSwitchItem) mSettingItems.get(position);
            // Saves the state in the item first, so a rebind after scrolling restores the value
            // the user chose.
            item1.setIsChecked(isChecked);
            OnSwitchChangeListener changeListener = item1.getOnSwitchChangeListener();

            if (changeListener != null) {
                // Get the new switch label
                holder.onOffSwitch.setText(changeListener.getSwitchLabel(holder.getAdapterPosition(), isChecked));
                changeListener.onSwitchChanged(holder.getAdapterPosition(), isChecked);
            }
        });

        UIUtil.setSelectableItemBackground(mContext, holder.rowLayout);
        // Tapping anywhere on the row flips the switch, which runs the checked-change listener
        // above, so row taps and switch taps follow the same path.
        holder.rowLayout.setOnClickListener(v -> holder.onOffSwitch.setChecked(!holder.onOffSwitch.isChecked()));
    }

    private void bindSettingSeekbarItem(final SettingItemsAdapter.ViewHolder holder, final int position) {
        SettingSeekbarItem item = (SettingSeekbarItem) mSettingItems.get(position);
        // Slider rows are not clickable, so a click listener and ripple left from a recycled
        // clickable or switch row are removed.
        holder.rowLayout.setOnClickListener(null);
        UIUtil.removeSelectableItemBackground(holder.rowLayout);
        holder.onOffSwitch.setVisibility(View.GONE);
        holder.contentTextView.setVisibility(View.GONE);
        holder.radioGroup.setVisibility(View.GONE);
        holder.sliderValueTextView.setVisibility(View.VISIBLE);
        holder.seekBar.setVisibility(View.VISIBLE);
        holder.sliderValueTextView.setText(String.valueOf(item.getProgressValue()));
        // The max is set before setProgress because SeekBar clamps progress to the current max.
        // With max 100 still in place from an earlier row, a value of 150 would be cut to 100.
        holder.seekBar.setMax(item.getProgressMax());
        // Set listener on slider
        holder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Use the current item from List (which may have been modified)
                SettingSeekbarItem item = (SettingSeekbarItem) mSettingItems.get(position);
                holder.sliderValueTextView.setText(item.getOnSeekbarChangeListener().getSeekbarLabel(holder.getAdapterPosition(), progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // do nothing
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Use the current item from List (which may have been modified), and store the progress value
                SettingSeekbarItem item = (SettingSeekbarItem) mSettingItems.get(position);
                // The value is stored and the listener notified only when the drag ends. Dragging
                // from 10 to 40 refreshes the label at each step, but writes the item and calls
                // onSeekbarChanged once, with 40.
                item.setProgressValue(holder.seekBar.getProgress());
                item.getOnSeekbarChangeListener().onSeekbarChanged(holder.getAdapterPosition(), holder.seekBar.getProgress());
            }
        });
        // The change listener is already attached, so this call may also refresh the label through
        // onProgressChanged. That happens only when the value differs from the recycled bar's
        // progress, so the next line sets the label directly as well.
        holder.seekBar.setProgress(item.getProgressValue());
        holder.sliderValueTextView.setText(item.getOnSeekbarChangeListener().getSeekbarLabel(holder.getAdapterPosition(), item.getProgressValue()));
    }

    private void bindSettingRadioGroupItem(final SettingItemsAdapter.ViewHolder holder, final int position) {
        SettingRadioGroupItem item = (SettingRadioGroupItem) mSettingItems.get(position);
        // Radio rows, like slider rows, take no row click and no ripple.
        holder.rowLayout.setOnClickListener(null);
        UIUtil.removeSelectableItemBackground(holder.rowLayout);
        holder.onOffSwitch.setVisibility(View.GONE);
        holder.contentTextView.setVisibility(View.GONE);
        holder.seekBar.setVisibility(View.GONE);
        holder.sliderValueTextView.setVisibility(View.GONE);
        holder.radioGroup.setVisibility(View.VISIBLE);
        List<String> radioValues = item.getRadioGroupValues();
        // remove previous radio buttons
        holder.radioGroup.removeAllViews();
        int i = 0;
        for (String value : radioValues) {
            AppCompatRadioButton radioButton = new AppCompatRadioButton(mContext);
            radioButton.setText(value);
            radioButton
                    .setLayoutParams(new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
            UIUtil.tintRadioButtonCompat(radioButton, colorProvider.getValue().getAccentColor());
            holder.radioGroup.addView(radioButton);
            // The loop index is copied into a final local so that each button's lambda captures
            // its own index.
            final int finalI = i;
            // The button is checked before its listener is attached, so setting the initial
            // selection does not count as a user change.
            radioButton.setChecked(i == item.getSelectedIndex());
            radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // RadioGroup unchecks the old button when a new one is checked, so one tap fires
                // twice. With values A, B, C and selectedIndex 1, tapping C stores index 2 and
                // notifies the listener with 2, while B's unchecked event is ignored here.
                if (isChecked) {
                    // Get the current checked item in the List
                    SettingRadioGroupItem item1 = (SettingRadioGroupItem) mSettingItems.get(position);
                    OnRadioGroupChangeListener changeListener = item1.getOnRadioGroupChangeListener();
                    item1.setSelectedIndex(finalI);

                    if (changeListener != null)
                        changeListener.onRadioGroupChanged(holder.getAdapterPosition(), finalI);
                }
            });
            i++;
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the held list's current size, so the adapter must be notified when
        // the caller changes that list.
        return mSettingItems.size();
    }

    /**
     * Caches the row's views, found by id once when the holder is created, so binding does not
     * search the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private Lazy<BrandingColorProvider> colorProvider = KoinJavaComponent.inject(BrandingColorProvider.class);
        public ViewGroup rowLayout;
        public ImageView iconImageView;
        public TextView titleTextView;
        public TextView contentTextView;
        public TextView sliderValueTextView;
        public SwitchCompat onOffSwitch;
        public AppCompatSeekBar seekBar;
        public RadioGroup radioGroup;

        public ViewHolder(View v) {
            super(v);
            rowLayout = (ViewGroup) v.findViewById(R.id.rowLayout);
            iconImageView = (ImageView) v.findViewById(R.id.iconImageView);
            titleTextView = (TextView) v.findViewById(R.id.titleTextView);
            contentTextView = (TextView) v.findViewById(R.id.contentTextView);
            sliderValueTextView = (TextView) v.findViewById(R.id.slideValueTextView);
            onOffSwitch = (SwitchCompat) v.findViewById(R.id.onOffSwitch);
            // The switch and seekbar are tinted once here rather than in each bind, since every
            // row shares the same accent color.
            UIUtil.tintSwitchCompat(onOffSwitch, colorProvider.getValue().getAccentColor());
            seekBar = (AppCompatSeekBar) v.findViewById(R.id.seekBar);
            UIUtil.tintSeekbarCompat(seekBar, colorProvider.getValue().getAccentColor());
            radioGroup = (RadioGroup) v.findViewById(R.id.radioGroup);
        }
    }

    /**
     * Base data for one row. The key identifies the setting, and an icon id of 0 means no icon.
     * Only SettingClickableItem has a constructor that accepts an icon, so switch, seekbar and
     * radio items always bind with the icon hidden.
     */
    public abstract static class SettingItem {

        String title;
        String key;
        int iconDrawableResId;

        public SettingItem(String key, String title) {
            this(key, 0, title);
        }

        public SettingItem(String key, int iconDrawableResId, String title) {
            this.key = key;
            this.iconDrawableResId = iconDrawableResId;
            this.title = title;
        }

        public String getKey() {
            return key;
        }

        public int getIconDrawableResId() {
            return iconDrawableResId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class SettingClickableItem extends SettingItem {

        /**
         * Shown as the row's second line when non-empty. A null or empty value hides that line.
         */
        String content;
        OnItemClickListener onItemClickListener;

        public SettingClickableItem(String key, String title, String content, OnItemClickListener onItemClickListener) {
            this(key, 0, title, content, onItemClickListener);
        }

        public SettingClickableItem(String key, int iconDrawableResId, String title, String content, OnItemClickListener onItemClickListener) {
            super(key, iconDrawableResId, title);
            this.content = content;
            this.onItemClickListener = onItemClickListener;
        }

        public String getContent() {
            return content;
        }

        public OnItemClickListener getOnItemClickListener() {
            return onItemClickListener;
        }
    }

    /**
     * Holds the switch's current state, which the adapter updates when the user toggles it, so the
     * list remains the source of truth across rebinds.
     */
    public static class SettingSwitchItem extends SettingItem {

        OnSwitchChangeListener onSwitchChangeListener;
        boolean isChecked;

        public SettingSwitchItem(String key, String title, boolean isChecked, OnSwitchChangeListener listener) {
            super(key, title);
            this.isChecked = isChecked;
            this.onSwitchChangeListener = listener;
        }

        public OnSwitchChangeListener getOnSwitchChangeListener() {
            return onSwitchChangeListener;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setIsChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }
    }

    /**
     * Slider setting whose stored value changes only when a drag ends. progressMax becomes the
     * bar's max, and the minimum stays at the SeekBar default.
     */
    public static class SettingSeekbarItem extends SettingItem {

        int progresValue;
        int progressMax;
        OnSeekbarChangeListener onSeekbarChangeListener;

        public SettingSeekbarItem(String key, String title, int progressValue, int progressMax, OnSeekbarChangeListener listener) {
            super(key, title);
            this.progresValue = progressValue;
            this.progressMax = progressMax;
            this.onSeekbarChangeListener = listener;
        }

        public int getProgressMax() {
            return progressMax;
        }

        public int getProgressValue() {
            return progresValue;
        }

        public void setProgressValue(int progressValue) {
            progresValue = progressValue;
        }

        public OnSeekbarChangeListener getOnSeekbarChangeListener() {
            return onSeekbarChangeListener;
        }
    }

    public static class SettingRadioGroupItem extends SettingItem {

        /**
         * Index into radioGroupValues of the checked button. An index outside that range leaves
         * every button unchecked when the row is bound.
         */
        int selectedIndex;
        /**
         * One radio button is created per string, in list order. The index of a string in this
         * list is the value reported to the listener.
         */
        List<String> radioGroupValues;
        OnRadioGroupChangeListener onRadioGroupChangeListener;

        public SettingRadioGroupItem(String key, String title, int selectedIndex, List<String> radioGroupValues,
                                     OnRadioGroupChangeListener listener) {
            super(key, title);
            this.selectedIndex = selectedIndex;
            this.radioGroupValues = radioGroupValues;
            this.onRadioGroupChangeListener = listener;
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }

        public List<String> getRadioGroupValues() {
            return radioGroupValues;
        }

        public OnRadioGroupChangeListener getOnRadioGroupChangeListener() {
            return onRadioGroupChangeListener;
        }
    }

    /**
     * The position passed is the holder's current adapter position at the time of the tap.
     */
    public interface OnItemClickListener {
        void onItemClicked(int position);
    }

    public interface OnSwitchChangeListener {
        void onSwitchChanged(int position, boolean isChecked);

        /**
         * Supplies the switch's text, asked for at bind time and again after each toggle, with the
         * state the switch is about to show.
         */
        String getSwitchLabel(int position, boolean isChecked);
    }

    public interface OnSeekbarChangeListener {
        void onSeekbarChanged(int position, int progressValue);

        /**
         * Turns a raw progress value into the text shown beside the slider. It is asked for on
         * every drag step and on each bind.
         */
        String getSeekbarLabel(int position, int progressValue);
    }

    public interface OnRadioGroupChangeListener {
        /**
         * Called only for the newly checked button, after the item's selected index has been
         * updated to the same value.
         */
        void onRadioGroupChanged(int position, int selectedIndex);
    }
}
