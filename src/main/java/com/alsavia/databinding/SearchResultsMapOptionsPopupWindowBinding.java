package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alsavia.R;
import java.lang.NullPointerException;
import java.lang.String;

public final class SearchResultsMapOptionsPopupWindowBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView inflate;

  @NonNull
  public final android.widget.LinearLayout rootLayout;

  @NonNull
  public final com.google.android.material.button.MaterialButton defaultButtonViewGroup;

  @NonNull
  public final com.google.android.material.button.MaterialButton satelliteButtonViewGroup;

  @NonNull
  public final com.google.android.material.button.MaterialButton terrainButtonViewGroup;

  @NonNull
  public final com.google.android.material.button.MaterialButton schoolsButtonViewGroup;

  @NonNull
  public final com.google.android.material.button.MaterialButton trafficButtonViewGroup;

  @NonNull
  public final android.widget.TextView moreOptionsTextView;

  @NonNull
  public final com.google.android.material.button.MaterialButton parcelsButtonViewGroup;

  @NonNull
  public final com.google.android.material.button.MaterialButton floodZoneButtonViewGroup;

  private SearchResultsMapOptionsPopupWindowBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView inflate, @NonNull android.widget.LinearLayout rootLayout, @NonNull com.google.android.material.button.MaterialButton defaultButtonViewGroup, @NonNull com.google.android.material.button.MaterialButton satelliteButtonViewGroup, @NonNull com.google.android.material.button.MaterialButton terrainButtonViewGroup, @NonNull com.google.android.material.button.MaterialButton schoolsButtonViewGroup, @NonNull com.google.android.material.button.MaterialButton trafficButtonViewGroup, @NonNull android.widget.TextView moreOptionsTextView, @NonNull com.google.android.material.button.MaterialButton parcelsButtonViewGroup, @NonNull com.google.android.material.button.MaterialButton floodZoneButtonViewGroup) {
    this.rootView = rootView;
    this.inflate = inflate;
    this.rootLayout = rootLayout;
    this.defaultButtonViewGroup = defaultButtonViewGroup;
    this.satelliteButtonViewGroup = satelliteButtonViewGroup;
    this.terrainButtonViewGroup = terrainButtonViewGroup;
    this.schoolsButtonViewGroup = schoolsButtonViewGroup;
    this.trafficButtonViewGroup = trafficButtonViewGroup;
    this.moreOptionsTextView = moreOptionsTextView;
    this.parcelsButtonViewGroup = parcelsButtonViewGroup;
    this.floodZoneButtonViewGroup = floodZoneButtonViewGroup;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsMapOptionsPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultsMapOptionsPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_results_map_options_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultsMapOptionsPopupWindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.inflate;
      android.widget.TextView inflate = ViewBindings.findChildViewById(rootView, id);
      if (inflate == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      android.widget.LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.default_button_view_group;
      com.google.android.material.button.MaterialButton defaultButtonViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (defaultButtonViewGroup == null) {
        break missingId;
      }

      id = R.id.satellite_button_view_group;
      com.google.android.material.button.MaterialButton satelliteButtonViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (satelliteButtonViewGroup == null) {
        break missingId;
      }

      id = R.id.terrain_button_view_group;
      com.google.android.material.button.MaterialButton terrainButtonViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (terrainButtonViewGroup == null) {
        break missingId;
      }

      id = R.id.schools_button_view_group;
      com.google.android.material.button.MaterialButton schoolsButtonViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (schoolsButtonViewGroup == null) {
        break missingId;
      }

      id = R.id.traffic_button_view_group;
      com.google.android.material.button.MaterialButton trafficButtonViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (trafficButtonViewGroup == null) {
        break missingId;
      }

      id = R.id.more_options_text_view;
      android.widget.TextView moreOptionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsTextView == null) {
        break missingId;
      }

      id = R.id.parcels_button_view_group;
      com.google.android.material.button.MaterialButton parcelsButtonViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (parcelsButtonViewGroup == null) {
        break missingId;
      }

      id = R.id.flood_zone_button_view_group;
      com.google.android.material.button.MaterialButton floodZoneButtonViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (floodZoneButtonViewGroup == null) {
        break missingId;
      }

      return new SearchResultsMapOptionsPopupWindowBinding((android.widget.LinearLayout) rootView, inflate, rootLayout, defaultButtonViewGroup, satelliteButtonViewGroup, terrainButtonViewGroup, schoolsButtonViewGroup, trafficButtonViewGroup, moreOptionsTextView, parcelsButtonViewGroup, floodZoneButtonViewGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
