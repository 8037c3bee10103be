/*
 * Gives typed access to the nine required child views of the settings_general_config_frag layout
 * under a LinearLayout root: four LinearLayouts, three TextViews, a PercentTextInputEditText and a
 * SwitchMaterial. Inflation goes through the two inflate overloads, which delegate the view lookup
 * to bind. Bind can also wrap a tree that was inflated by other means. All lookups happen once, in
 * bind, so callers read the public fields afterwards without further findViewById calls.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.alsavia.R;
import com.alsavia.ui.common.component.PercentTextInputEditText;

/**
 * Implements ViewBinding so that code working on any binding can reach the root through getRoot.
 */
public final class SettingsGeneralConfigFragBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout advancedSearchSortFilterLayout;

  @NonNull
  public final TextView advancedSearchSortFilterValueTextView;

  @NonNull
  public final PercentTextInputEditText defaultDownPaymentPercentEditText;

  @NonNull
  public final LinearLayout mapSearchSortFilterLayout;

  @NonNull
  public final TextView mapSearchSortFilterValueTextView;

  @NonNull
  public final LinearLayout saveAdvancedSearchCriteriaLayout;

  @NonNull
  public final SwitchMaterial saveAdvancedSearchCriteriaSwitch;

  @NonNull
  public final LinearLayout saveMapSearchCriteriaLayout;

  @NonNull
  public final TextView useLastMapSearchValueTextView;

  /**
   * Only bind calls this, after each of the nine views has passed its null check, so every public
   * field is non-null as annotated.
   */
  private SettingsGeneralConfigFragBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout advancedSearchSortFilterLayout,
      @NonNull TextView advancedSearchSortFilterValueTextView,
      @NonNull PercentTextInputEditText defaultDownPaymentPercentEditText,
      @NonNull LinearLayout mapSearchSortFilterLayout,
      @NonNull TextView mapSearchSortFilterValueTextView,
      @NonNull LinearLayout saveAdvancedSearchCriteriaLayout,
      @NonNull SwitchMaterial saveAdvancedSearchCriteriaSwitch,
      @NonNull LinearLayout saveMapSearchCriteriaLayout,
      @NonNull TextView useLastMapSearchValueTextView) {
    this.rootView = rootView;
    this.advancedSearchSortFilterLayout = advancedSearchSortFilterLayout;
    this.advancedSearchSortFilterValueTextView = advancedSearchSortFilterValueTextView;
    this.defaultDownPaymentPercentEditText = defaultDownPaymentPercentEditText;
    this.mapSearchSortFilterLayout = mapSearchSortFilterLayout;
    this.mapSearchSortFilterValueTextView = mapSearchSortFilterValueTextView;
    this.saveAdvancedSearchCriteriaLayout = saveAdvancedSearchCriteriaLayout;
    this.saveAdvancedSearchCriteriaSwitch = saveAdvancedSearchCriteriaSwitch;
    this.saveMapSearchCriteriaLayout = saveMapSearchCriteriaLayout;
    this.useLastMapSearchValueTextView = useLastMapSearchValueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root gets no layout
   * parameters from a parent.
   */
  @NonNull
  public static SettingsGeneralConfigFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to LayoutInflater.inflate and calling addView separately gives the same result
   * as attaching. It also means bind receives the inflated root itself rather than the parent that
   * an attaching inflate would return. Passing attachToParent true with a null parent fails at
   * addView.
   */
  @NonNull
  public static SettingsGeneralConfigFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_general_config_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its ID in id and then searches the tree. The labelled block missingId
   * is left by break at the first null result, so the code after it always knows which view was
   * absent. For example, if saveAdvancedSearchCriteriaSwitch is missing, the two lookups after it
   * are skipped and the exception names that switch's resource.
   */
  @NonNull
  public static SettingsGeneralConfigFragBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.advancedSearchSortFilterLayout;
      LinearLayout advancedSearchSortFilterLayout = rootView.findViewById(id);
      if (advancedSearchSortFilterLayout == null) {
        break missingId;
      }

      id = R.id.advancedSearchSortFilterValueTextView;
      TextView advancedSearchSortFilterValueTextView = rootView.findViewById(id);
      if (advancedSearchSortFilterValueTextView == null) {
        break missingId;
      }

      id = R.id.defaultDownPaymentPercentEditText;
      PercentTextInputEditText defaultDownPaymentPercentEditText = rootView.findViewById(id);
      if (defaultDownPaymentPercentEditText == null) {
        break missingId;
      }

      id = R.id.mapSearchSortFilterLayout;
      LinearLayout mapSearchSortFilterLayout = rootView.findViewById(id);
      if (mapSearchSortFilterLayout == null) {
        break missingId;
      }

      id = R.id.mapSearchSortFilterValueTextView;
      TextView mapSearchSortFilterValueTextView = rootView.findViewById(id);
      if (mapSearchSortFilterValueTextView == null) {
        break missingId;
      }

      id = R.id.saveAdvancedSearchCriteriaLayout;
      LinearLayout saveAdvancedSearchCriteriaLayout = rootView.findViewById(id);
      if (saveAdvancedSearchCriteriaLayout == null) {
        break missingId;
      }

      id = R.id.saveAdvancedSearchCriteriaSwitch;
      SwitchMaterial saveAdvancedSearchCriteriaSwitch = rootView.findViewById(id);
      if (saveAdvancedSearchCriteriaSwitch == null) {
        break missingId;
      }

      id = R.id.saveMapSearchCriteriaLayout;
      LinearLayout saveMapSearchCriteriaLayout = rootView.findViewById(id);
      if (saveMapSearchCriteriaLayout == null) {
        break missingId;
      }

      id = R.id.useLastMapSearchValueTextView;
      TextView useLastMapSearchValueTextView = rootView.findViewById(id);
      if (useLastMapSearchValueTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type makes this cast throw ClassCastException.
      return new SettingsGeneralConfigFragBinding((LinearLayout) rootView,
          advancedSearchSortFilterLayout, advancedSearchSortFilterValueTextView,
          defaultDownPaymentPercentEditText, mapSearchSortFilterLayout,
          mapSearchSortFilterValueTextView, saveAdvancedSearchCriteriaLayout,
          saveAdvancedSearchCriteriaSwitch, saveMapSearchCriteriaLayout,
          useLastMapSearchValueTextView);
    }
    // getResourceName turns the numeric ID into its resource name for the message, and it throws
    // Resources.NotFoundException if the ID is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
