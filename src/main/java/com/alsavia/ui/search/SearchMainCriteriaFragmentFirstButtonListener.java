/*
 * Forwards each check change of a toggle group to the fragment's handleBedroomsSelection, passing
 * the group, the button id and the checked flag unchanged.
 */
package com.alsavia.ui.search;

public final class SearchMainCriteriaFragmentFirstButtonListener
        implements com.google.android.material.button.MaterialButtonToggleGroup.OnButtonCheckedListener
                         {

    public final SearchMainCriteriaFragment fragment;

    public SearchMainCriteriaFragmentFirstButtonListener(SearchMainCriteriaFragment searchMainCriteriaFragment) {
        this.fragment = searchMainCriteriaFragment;
    }


    @Override
    public final void onButtonChecked(com.google.android.material.button.MaterialButtonToggleGroup materialButtonToggleGroup, int checkedId, boolean isChecked) {
        // Keeps no state of its own; the fragment does all the handling.
        this.fragment.handleBedroomsSelection(materialButtonToggleGroup, checkedId, isChecked);
    }
}
