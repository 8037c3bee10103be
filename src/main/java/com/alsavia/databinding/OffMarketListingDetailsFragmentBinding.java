/*
 * Abstract binding for off_market_listing_details_fragment that exposes a title text view and a
 * table layout. Concrete subclasses pass both views to the protected constructor. The static
 * factories either inflate the layout or bind a view that already holds it, defaulting to
 * DataBindingUtil's default component.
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

public abstract class OffMarketListingDetailsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TableLayout detailsTableLayout;

  @NonNull
  public final android.widget.TextView tableTitleTextView;

  /**
   * The title view comes first and the table second, the reverse of the field declarations above,
   * so a subclass must follow parameter order.
   */
  protected OffMarketListingDetailsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tableTitleTextView,
      android.widget.TableLayout detailsTableLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsTableLayout = detailsTableLayout;
    this.tableTitleTextView = tableTitleTextView;
  }

  @NonNull
  public static OffMarketListingDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; a non-null root with attachToRoot true receives the
    // inflated tree as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OffMarketListingDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OffMarketListingDetailsFragmentBinding>inflateInternal(inflater, R.layout.off_market_listing_details_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static OffMarketListingDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OffMarketListingDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent, so the caller is responsible for attaching the
    // returned root.
    return ViewDataBinding.<OffMarketListingDetailsFragmentBinding>inflateInternal(inflater, R.layout.off_market_listing_details_fragment, null, false, component);
  }

  @NonNull
  public static OffMarketListingDetailsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OffMarketListingDetailsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, so the view must be the root of an
    // off_market_listing_details_fragment hierarchy for this cast.
    return (OffMarketListingDetailsFragmentBinding)bind(component, view, R.layout.off_market_listing_details_fragment);
  }
}
