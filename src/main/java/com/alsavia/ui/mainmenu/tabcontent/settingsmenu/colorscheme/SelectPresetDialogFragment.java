/*
 * Shows a single-choice dialog of branding preset names and, when Apply is pressed, reports the
 * chosen preset and its index to a listener. newInstance stores the presets and the starting index
 * in the fragment arguments. onCreateDialog reads them back, takes the index from saved state
 * instead when there is one, and builds the list dialog. The listener is kept only in a field, not
 * in the arguments, so a recreated fragment reports nothing until setOnItemSelectedListener is
 * called again.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.colorscheme;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.quanelor.data.branding.BrandingPreset;
import com.alsavia.R;
import com.alsavia.ui.common.color.BrandingColorProvider;
import com.alsavia.ui.utils.UIUtil;
import com.alsavia.ui.utils.dialog.BaseDialogFragment;

import java.util.ArrayList;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

/**
 * Simple Dialog that allows the user to choose an item in a list
 *
 */
public class SelectPresetDialogFragment extends BaseDialogFragment {

    private ArrayList<BrandingPreset> mBrandingPresets;
    /**
     * Index of the checked row, where -1 means no row is checked. It changes as the user taps rows
     * and is saved across recreation.
     */
    private int mSelectedIndex;
    private SelectPresetDialogFragment.OnItemSelectedListener mOnItemSelectedListener;

    private enum ArgumentKey {
        ARG_ITEMS,
        ARG_SELECTED_INDEX;

        String getKey() {
            return name();
        }
    }

    public static SelectPresetDialogFragment newInstance(final ArrayList<BrandingPreset> presets, final int selectedIndex, final SelectPresetDialogFragment.OnItemSelectedListener listener) {
        Bundle args = new Bundle();
        args.putSerializable(ArgumentKey.ARG_ITEMS.getKey(), presets);
        args.putInt(ArgumentKey.ARG_SELECTED_INDEX.getKey(), selectedIndex);
        SelectPresetDialogFragment fragment = new SelectPresetDialogFragment();
        fragment.setArguments(args);
        fragment.setOnItemSelectedListener(listener);
        return fragment;
    }

    public void setOnItemSelectedListener(final SelectPresetDialogFragment.OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }


    /**
     * Koin resolves the color provider on the first getValue, which happens in onCreateDialog to
     * color the scrollbar.
     */
    private Lazy<BrandingColorProvider> colorProvider = KoinJavaComponent.inject(BrandingColorProvider.class);

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the index keeps a tapped but not yet applied choice when the dialog is recreated,
        // for example on rotation.
        outState.putInt(ArgumentKey.ARG_SELECTED_INDEX.getKey(), mSelectedIndex);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {

        // Restore Instance State here
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ArgumentKey.ARG_ITEMS.getKey())) {
                // The presets must be present, because getItemTitlesArray reads the list without a
                // null check.
                mBrandingPresets = (ArrayList<BrandingPreset>) args.getSerializable(ArgumentKey.ARG_ITEMS.getKey());
            }
            mSelectedIndex = args.getInt(ArgumentKey.ARG_SELECTED_INDEX.getKey(), -1);
        }
        if (savedInstanceState != null) {
            // The saved index wins over the argument index, and the argument index is the fallback
            // when nothing was saved.
            mSelectedIndex = savedInstanceState.getInt(ArgumentKey.ARG_SELECTED_INDEX.getKey(), mSelectedIndex);
        }

        String[] arrayItems = getItemTitlesArray();
        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());
        final AlertDialog dialog = builder
                .setTitle(getString(R.string.branding_color_presets_dialog_title))
                .setPositiveButton(R.string.common_apply, ((dialog1, which) -> {
                    // Trigger the listener immediately
                    if (mOnItemSelectedListener != null && mSelectedIndex >= 0 && mSelectedIndex < mBrandingPresets.size()) {
                        // The index has already been range-checked, so -1 or an out-of-range index
                        // makes Apply close the dialog without calling the listener.
                        BrandingPreset selectedPreset = mBrandingPresets.get(mSelectedIndex);
                        mOnItemSelectedListener.onItemSelected(SelectPresetDialogFragment.this, selectedPreset, mSelectedIndex);
                    }
                }))
                .setNegativeButton(R.string.common_cancel, (dialog12, which) -> {
                })
                .setSingleChoiceItems(arrayItems, mSelectedIndex, (dialogInterface, i) -> mSelectedIndex = i)
                .create();

        final ListView listView = dialog.getListView();
        listView.setScrollbarFadingEnabled(false);

        UIUtil.setScrollbarColor(getResources(), listView, colorProvider.getValue().getAccentColor());

        // add listener to limit height if needed
        listView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                // The listener removes itself so that the height check runs only on the first
                // layout.
                listView.removeOnLayoutChangeListener(this);
                // The cap is 60% of the screen height. For example, a 2000 px tall screen limits
                // the dialog window to 1200 px when the list is taller than that.
                int maxHeight = (int) Math.round(getResources().getDisplayMetrics().heightPixels * 0.6);
                if (listView.getHeight() > maxHeight) {
                    WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
                    params.height = maxHeight;
                    getDialog().getWindow().setAttributes(params);
                }
            }
        });
        return dialog;
    }

    /**
     * Builds the dialog's row labels from the preset names, keeping the list order so that row i
     * matches preset i.
     */
    private String[] getItemTitlesArray() {
        String[] arrayItems = new String[mBrandingPresets.size()];
        for (int i = 0; i < arrayItems.length; i++) {
            arrayItems[i] = mBrandingPresets.get(i).getPresetName();
        }
        return arrayItems;
    }

    /**
     * Receives the dialog, the chosen preset and its index in the list, only when Apply is pressed
     * with a valid selection.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(SelectPresetDialogFragment dialog, BrandingPreset item, int index);
    }
}
