/*
 * Typed handle on the search_main_criteria_frag layout. It exposes 33 views as public final fields
 * and offers static inflate and bind entry points that return a SearchMainCriteriaFragBinding. The
 * fields cover twelve RelativeLayout containers named searchRow…, the views that hold the values,
 * a text input, a FragmentTabHost, and two MaterialButtonToggleGroups, each with its "any" button.
 * A subclass fills every field once in the constructor. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() to their deprecated twins.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.alsavia.R;

public abstract class SearchMainCriteriaFragBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout addressRelativeLayout;

  /**
   * A TextInputEditText, so its content is editable text read with getText. That text may be empty
   * but is not null.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText addressTextInputEditText;

  /**
   * Only this button and anyBedroomButton of the toggle groups have fields. The subclass keeps the
   * other group buttons in a private array, and it also sets their colors on each rebind.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton anyBathroomButton;

  @NonNull
  public final com.google.android.material.button.MaterialButton anyBedroomButton;

  @NonNull
  public final android.widget.LinearLayout importantSearchCriteriaLayout;

  /**
   * A FragmentTabHost. Call its setup with a FragmentManager and a container id before adding
   * tabs.
   */
  @NonNull
  public final androidx.fragment.app.FragmentTabHost mainCriteriaContainer;

  /**
   * A MaterialButtonToggleGroup reports its checked buttons by view id, through
   * getCheckedButtonIds or a checked listener. This is how the group buttons that have no field
   * here can be read.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButtonToggleGroup numberOfBathroomsButtonToggleGroup;

  @NonNull
  public final com.google.android.material.button.MaterialButtonToggleGroup numberOfBedroomsButtonToggleGroup;

  @NonNull
  public final android.widget.TextView searchForeclosureLabel;

  /**
   * A CheckBox, so its value is a checked state rather than text.
   */
  @NonNull
  public final android.widget.CheckBox searchForeclosureValue;

  @NonNull
  public final android.widget.TextView searchLivingAreaValueTextView;

  @NonNull
  public final android.widget.TextView searchLotAreaValueTextView;

  /**
   * Declared as a CheckBox whatever its name says, so read its state with isChecked.
   */
  @NonNull
  public final android.widget.CheckBox searchOpenHouseValueTextView;

  @NonNull
  public final android.widget.TextView searchPriceTextView;

  @NonNull
  public final android.widget.TextView searchPriceValueTextView;

  /**
   * Each searchRow… field is a RelativeLayout. Setting its visibility to GONE hides all of its
   * children along with it.
   */
  @NonNull
  public final android.widget.RelativeLayout searchRowBathrooms;

  @NonNull
  public final android.widget.RelativeLayout searchRowBedrooms;

  @NonNull
  public final android.widget.RelativeLayout searchRowForeclosure;

  @NonNull
  public final android.widget.RelativeLayout searchRowLivingArea;

  @NonNull
  public final android.widget.RelativeLayout searchRowLotArea;

  @NonNull
  public final android.widget.RelativeLayout searchRowOpenHouse;

  @NonNull
  public final android.widget.RelativeLayout searchRowPrice;

  @NonNull
  public final android.widget.RelativeLayout searchRowSaleRental;

  @NonNull
  public final android.widget.RelativeLayout searchRowShortSale;

  @NonNull
  public final android.widget.RelativeLayout searchRowSince;

  @NonNull
  public final android.widget.RelativeLayout searchRowStatus;

  @NonNull
  public final android.widget.RelativeLayout searchRowType;

  @NonNull
  public final android.widget.TextView searchSaleRentalValueTextView;

  @NonNull
  public final android.widget.TextView searchShortSaleTextView;

  /**
   * Declared as a CheckBox whatever its name says, so read it with isChecked, not getText.
   */
  @NonNull
  public final android.widget.CheckBox searchShortSaleValueTextView;

  @NonNull
  public final android.widget.TextView searchSinceValueTextView;

  @NonNull
  public final android.widget.TextView searchStatusValueTextView;

  @NonNull
  public final android.widget.TextView searchTypeValueTextView;

  /**
   * Parameters are in alphabetical field order, and each is stored unchanged. The subclass casts
   * every argument from its slot array. If a slot holds the wrong kind of view, construction fails
   * with a ClassCastException.
   */
  protected SearchMainCriteriaFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RelativeLayout addressRelativeLayout,
      com.google.android.material.textfield.TextInputEditText addressTextInputEditText,
      com.google.android.material.button.MaterialButton anyBathroomButton,
      com.google.android.material.button.MaterialButton anyBedroomButton,
      android.widget.LinearLayout importantSearchCriteriaLayout,
      androidx.fragment.app.FragmentTabHost mainCriteriaContainer,
      com.google.android.material.button.MaterialButtonToggleGroup numberOfBathroomsButtonToggleGroup,
      com.google.android.material.button.MaterialButtonToggleGroup numberOfBedroomsButtonToggleGroup,
      android.widget.TextView searchForeclosureLabel,
      android.widget.CheckBox searchForeclosureValue,
      android.widget.TextView searchLivingAreaValueTextView,
      android.widget.TextView searchLotAreaValueTextView,
      android.widget.CheckBox searchOpenHouseValueTextView,
      android.widget.TextView searchPriceTextView,
      android.widget.TextView searchPriceValueTextView,
      android.widget.RelativeLayout searchRowBathrooms,
      android.widget.RelativeLayout searchRowBedrooms,
      android.widget.RelativeLayout searchRowForeclosure,
      android.widget.RelativeLayout searchRowLivingArea,
      android.widget.RelativeLayout searchRowLotArea,
      android.widget.RelativeLayout searchRowOpenHouse,
      android.widget.RelativeLayout searchRowPrice,
      android.widget.RelativeLayout searchRowSaleRental,
      android.widget.RelativeLayout searchRowShortSale,
      android.widget.RelativeLayout searchRowSince,
      android.widget.RelativeLayout searchRowStatus,
      android.widget.RelativeLayout searchRowType,
      android.widget.TextView searchSaleRentalValueTextView,
      android.widget.TextView searchShortSaleTextView,
      android.widget.CheckBox searchShortSaleValueTextView,
      android.widget.TextView searchSinceValueTextView,
      android.widget.TextView searchStatusValueTextView,
      android.widget.TextView searchTypeValueTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressRelativeLayout = addressRelativeLayout;
    this.addressTextInputEditText = addressTextInputEditText;
    this.anyBathroomButton = anyBathroomButton;
    this.anyBedroomButton = anyBedroomButton;
    this.importantSearchCriteriaLayout = importantSearchCriteriaLayout;
    this.mainCriteriaContainer = mainCriteriaContainer;
    this.numberOfBathroomsButtonToggleGroup = numberOfBathroomsButtonToggleGroup;
    this.numberOfBedroomsButtonToggleGroup = numberOfBedroomsButtonToggleGroup;
    this.searchForeclosureLabel = searchForeclosureLabel;
    this.searchForeclosureValue = searchForeclosureValue;
    this.searchLivingAreaValueTextView = searchLivingAreaValueTextView;
    this.searchLotAreaValueTextView = searchLotAreaValueTextView;
    this.searchOpenHouseValueTextView = searchOpenHouseValueTextView;
    this.searchPriceTextView = searchPriceTextView;
    this.searchPriceValueTextView = searchPriceValueTextView;
    this.searchRowBathrooms = searchRowBathrooms;
    this.searchRowBedrooms = searchRowBedrooms;
    this.searchRowForeclosure = searchRowForeclosure;
    this.searchRowLivingArea = searchRowLivingArea;
    this.searchRowLotArea = searchRowLotArea;
    this.searchRowOpenHouse = searchRowOpenHouse;
    this.searchRowPrice = searchRowPrice;
    this.searchRowSaleRental = searchRowSaleRental;
    this.searchRowShortSale = searchRowShortSale;
    this.searchRowSince = searchRowSince;
    this.searchRowStatus = searchRowStatus;
    this.searchRowType = searchRowType;
    this.searchSaleRentalValueTextView = searchSaleRentalValueTextView;
    this.searchShortSaleTextView = searchShortSaleTextView;
    this.searchShortSaleValueTextView = searchShortSaleValueTextView;
    this.searchSinceValueTextView = searchSinceValueTextView;
    this.searchStatusValueTextView = searchStatusValueTextView;
    this.searchTypeValueTextView = searchTypeValueTextView;
  }

  @NonNull
  public static SearchMainCriteriaFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the tree is added to root. When it is false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchMainCriteriaFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchMainCriteriaFragBinding>inflateInternal(inflater, R.layout.search_main_criteria_frag, root, attachToRoot, component);
  }

  @NonNull
  public static SearchMainCriteriaFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchMainCriteriaFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller must add the returned root view
    // to a container.
    return ViewDataBinding.<SearchMainCriteriaFragBinding>inflateInternal(inflater, R.layout.search_main_criteria_frag, null, false, component);
  }

  @NonNull
  public static SearchMainCriteriaFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchMainCriteriaFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a search_main_criteria_frag tree, because the result is cast
    // straight to this type.
    return (SearchMainCriteriaFragBinding)bind(component, view, R.layout.search_main_criteria_frag);
  }
}
