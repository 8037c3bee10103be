package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.alsavia.R;

public abstract class ContactInfoFragBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView additionalInfoLayout;

  @NonNull
  public final android.widget.LinearLayout addressesLayout;

  @NonNull
  public final android.widget.TextView brandedTabWidget;

  @NonNull
  public final android.widget.LinearLayout cartListingLayout;

  @NonNull
  public final androidx.core.widget.NestedScrollView detailsNestedScrollView;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton editFloatingActionButton;

  @NonNull
  public final android.widget.LinearLayout emailsLayout;

  @NonNull
  public final android.widget.LinearLayout followUpTypeLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView importantDatesLayout;

  @NonNull
  public final android.widget.LinearLayout keywordsLayout;

  @NonNull
  public final android.widget.LinearLayout phonesLayout;

  @NonNull
  public final android.widget.LinearLayout privatesNotesLayout;

  @NonNull
  public final android.widget.LinearLayout sendBrandAndShareLayout;

  @NonNull
  public final android.widget.LinearLayout sendToExternalLayout;

  @NonNull
  public final android.widget.LinearLayout suggestedListingsLayout;

  protected ContactInfoFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView additionalInfoLayout,
      android.widget.LinearLayout addressesLayout,
      android.widget.TextView brandedTabWidget,
      android.widget.LinearLayout cartListingLayout,
      androidx.core.widget.NestedScrollView detailsNestedScrollView,
      com.google.android.material.floatingactionbutton.FloatingActionButton editFloatingActionButton,
      android.widget.LinearLayout emailsLayout,
      android.widget.LinearLayout followUpTypeLayout,
      androidx.recyclerview.widget.RecyclerView importantDatesLayout,
      android.widget.LinearLayout keywordsLayout,
      android.widget.LinearLayout phonesLayout,
      android.widget.LinearLayout privatesNotesLayout,
      android.widget.LinearLayout sendBrandAndShareLayout,
      android.widget.LinearLayout sendToExternalLayout,
      android.widget.LinearLayout suggestedListingsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.additionalInfoLayout = additionalInfoLayout;
    this.addressesLayout = addressesLayout;
    this.brandedTabWidget = brandedTabWidget;
    this.cartListingLayout = cartListingLayout;
    this.detailsNestedScrollView = detailsNestedScrollView;
    this.editFloatingActionButton = editFloatingActionButton;
    this.emailsLayout = emailsLayout;
    this.followUpTypeLayout = followUpTypeLayout;
    this.importantDatesLayout = importantDatesLayout;
    this.keywordsLayout = keywordsLayout;
    this.phonesLayout = phonesLayout;
    this.privatesNotesLayout = privatesNotesLayout;
    this.sendBrandAndShareLayout = sendBrandAndShareLayout;
    this.sendToExternalLayout = sendToExternalLayout;
    this.suggestedListingsLayout = suggestedListingsLayout;
  }

  @NonNull
  public static ContactInfoFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactInfoFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContactInfoFragBinding>inflateInternal(inflater, R.layout.contact_info_frag, root, attachToRoot, component);
  }

  @NonNull
  public static ContactInfoFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactInfoFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContactInfoFragBinding>inflateInternal(inflater, R.layout.contact_info_frag, null, false, component);
  }

  @NonNull
  public static ContactInfoFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactInfoFragBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContactInfoFragBinding)bind(component, view, R.layout.contact_info_frag);
  }
}
