/*
 * View binding for the map options popup: a LinearLayout root whose children include a TextView
 * field named inflate, an inner rootLayout, a more-options TextView and seven option-button
 * groups. bind resolves every child by id in a fixed order. For each button group it finds the
 * group view and then hands it to SearchResultsMapOptionButtonBinding.bind, so the popup binding
 * owns seven nested button bindings. inflate creates the view tree unattached, optionally adds it
 * to a parent, and ends in bind, and getRoot returns the root that bind received.
 */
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

  /**
   * A public field may share the name inflate with the static methods below; Java resolves
   * binding.inflate as this TextView and inflate(...) as a method call.
   */
  @NonNull
  public final android.widget.TextView inflate;

  @NonNull
  public final android.widget.LinearLayout rootLayout;

  /**
   * Each field ending in ButtonViewGroup is a whole nested binding, not a view. Its views are
   * reached through it, and its getRoot returns the group view found under this popup.
   */
  @NonNull
  public final SearchResultsMapOptionButtonBinding defaultButtonViewGroup;

  @NonNull
  public final SearchResultsMapOptionButtonBinding satelliteButtonViewGroup;

  @NonNull
  public final SearchResultsMapOptionButtonBinding terrainButtonViewGroup;

  @NonNull
  public final SearchResultsMapOptionButtonBinding schoolsButtonViewGroup;

  @NonNull
  public final SearchResultsMapOptionButtonBinding trafficButtonViewGroup;

  @NonNull
  public final android.widget.TextView moreOptionsTextView;

  @NonNull
  public final SearchResultsMapOptionButtonBinding parcelsButtonViewGroup;

  @NonNull
  public final SearchResultsMapOptionButtonBinding floodZoneButtonViewGroup;

  private SearchResultsMapOptionsPopupWindowBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView inflate, @NonNull android.widget.LinearLayout rootLayout, @NonNull SearchResultsMapOptionButtonBinding defaultButtonViewGroup, @NonNull SearchResultsMapOptionButtonBinding satelliteButtonViewGroup, @NonNull SearchResultsMapOptionButtonBinding terrainButtonViewGroup, @NonNull SearchResultsMapOptionButtonBinding schoolsButtonViewGroup, @NonNull SearchResultsMapOptionButtonBinding trafficButtonViewGroup, @NonNull android.widget.TextView moreOptionsTextView, @NonNull SearchResultsMapOptionButtonBinding parcelsButtonViewGroup, @NonNull SearchResultsMapOptionButtonBinding floodZoneButtonViewGroup) {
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
    // Returns the view bind was called with, which is the outer LinearLayout, not rootLayout.
    return rootView;
  }

  @NonNull
  public static SearchResultsMapOptionsPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultsMapOptionsPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with false and attached by addView only when attachToParent is true,
    // so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.search_results_map_options_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultsMapOptionsPopupWindowBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so after a break it is the first missing child in
    // this order.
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
      View defaultButtonViewGroup_ = ViewBindings.findChildViewById(rootView, id);
      if (defaultButtonViewGroup_ == null) {
        break missingId;
      }
      // A nested bind can throw on its own if the group lacks one of its four children. That
      // exception names the inner id, such as image_view, not the group's id, and skips the
      // missingId path.
      SearchResultsMapOptionButtonBinding defaultButtonViewGroup = SearchResultsMapOptionButtonBinding.bind(defaultButtonViewGroup_);

      id = R.id.satellite_button_view_group;
      View satelliteButtonViewGroup_ = ViewBindings.findChildViewById(rootView, id);
      if (satelliteButtonViewGroup_ == null) {
        break missingId;
      }
      SearchResultsMapOptionButtonBinding satelliteButtonViewGroup = SearchResultsMapOptionButtonBinding.bind(satelliteButtonViewGroup_);

      id = R.id.terrain_button_view_group;
      View terrainButtonViewGroup_ = ViewBindings.findChildViewById(rootView, id);
      if (terrainButtonViewGroup_ == null) {
        break missingId;
      }
      SearchResultsMapOptionButtonBinding terrainButtonViewGroup = SearchResultsMapOptionButtonBinding.bind(terrainButtonViewGroup_);

      id = R.id.schools_button_view_group;
      View schoolsButtonViewGroup_ = ViewBindings.findChildViewById(rootView, id);
      if (schoolsButtonViewGroup_ == null) {
        break missingId;
      }
      SearchResultsMapOptionButtonBinding schoolsButtonViewGroup = SearchResultsMapOptionButtonBinding.bind(schoolsButtonViewGroup_);

      id = R.id.traffic_button_view_group;
      View trafficButtonViewGroup_ = ViewBindings.findChildViewById(rootView, id);
      if (trafficButtonViewGroup_ == null) {
        break missingId;
      }
      SearchResultsMapOptionButtonBinding trafficButtonViewGroup = SearchResultsMapOptionButtonBinding.bind(trafficButtonViewGroup_);

      id = R.id.more_options_text_view;
      android.widget.TextView moreOptionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsTextView == null) {
        break missingId;
      }

      id = R.id.parcels_button_view_group;
      View parcelsButtonViewGroup_ = ViewBindings.findChildViewById(rootView, id);
      if (parcelsButtonViewGroup_ == null) {
        break missingId;
      }
      SearchResultsMapOptionButtonBinding parcelsButtonViewGroup = SearchResultsMapOptionButtonBinding.bind(parcelsButtonViewGroup_);

      id = R.id.flood_zone_button_view_group;
      View floodZoneButtonViewGroup_ = ViewBindings.findChildViewById(rootView, id);
      if (floodZoneButtonViewGroup_ == null) {
        break missingId;
      }
      SearchResultsMapOptionButtonBinding floodZoneButtonViewGroup = SearchResultsMapOptionButtonBinding.bind(floodZoneButtonViewGroup_);

      // Only reached when all ten lookups and seven nested binds succeed; rootView must also be a
      // LinearLayout for the cast.
      return new SearchResultsMapOptionsPopupWindowBinding((android.widget.LinearLayout) rootView, inflate, rootLayout, defaultButtonViewGroup, satelliteButtonViewGroup, terrainButtonViewGroup, schoolsButtonViewGroup, trafficButtonViewGroup, moreOptionsTextView, parcelsButtonViewGroup, floodZoneButtonViewGroup);
    }
    // For instance, if more_options_text_view is absent, the five group lookups before it have
    // already built nested bindings that are now dropped, id is R.id.more_options_text_view, and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
