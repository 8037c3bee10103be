/*
 * Declares the binding for the lead_info_frag layout as thirteen public final view references.
 * They cover the accept, reject and view-contact buttons and their container, and a scroll view.
 * They also cover label/value rows for language, source, status and message, list rows for phones,
 * emails and address, and a text view held as findViewById. The protected constructor only stores
 * the views its subclass passes in, and no bindable variables are declared, so the binding serves
 * as a typed view holder. The static inflate and bind overloads create or attach it, and the short
 * forms pass DataBindingUtil's default component to the longer ones.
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

public abstract class LeadInfoFragBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton acceptLeadButton;

  /**
   * Phones, emails and address use the LabelRecyclerViewInfoLayout rows, while language, source,
   * status and message use LabelValueInfoLayout.
   */
  @NonNull
  public final com.alsavia.ui.profile.LabelRecyclerViewInfoLayout addressLayout;

  @NonNull
  public final android.widget.LinearLayout buttonsLayout;

  @NonNull
  public final androidx.core.widget.NestedScrollView detailsNestedScrollView;

  @NonNull
  public final com.alsavia.ui.profile.LabelRecyclerViewInfoLayout emailsLayout;

  /**
   * Holds the TextView whose layout id is find_view_by_id; the subclass maps it at index 1.
   */
  @NonNull
  public final android.widget.TextView findViewById;

  @NonNull
  public final com.alsavia.ui.profile.LabelValueInfoLayout languageLayout;

  @NonNull
  public final com.alsavia.ui.profile.LabelValueInfoLayout messageLayout;

  @NonNull
  public final com.alsavia.ui.profile.LabelRecyclerViewInfoLayout phonesLayout;

  @NonNull
  public final android.widget.Button rejectLeadButton;

  @NonNull
  public final com.alsavia.ui.profile.LabelValueInfoLayout sourceLayout;

  @NonNull
  public final com.alsavia.ui.profile.LabelValueInfoLayout statusLayout;

  @NonNull
  public final android.widget.Button viewContactButton;

  protected LeadInfoFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton acceptLeadButton,
      com.alsavia.ui.profile.LabelRecyclerViewInfoLayout addressLayout,
      android.widget.LinearLayout buttonsLayout,
      androidx.core.widget.NestedScrollView detailsNestedScrollView,
      com.alsavia.ui.profile.LabelRecyclerViewInfoLayout emailsLayout,
      android.widget.TextView findViewById,
      com.alsavia.ui.profile.LabelValueInfoLayout languageLayout,
      com.alsavia.ui.profile.LabelValueInfoLayout messageLayout,
      com.alsavia.ui.profile.LabelRecyclerViewInfoLayout phonesLayout,
      android.widget.Button rejectLeadButton,
      com.alsavia.ui.profile.LabelValueInfoLayout sourceLayout,
      com.alsavia.ui.profile.LabelValueInfoLayout statusLayout,
      android.widget.Button viewContactButton) {
    // _localFieldCount tells the base class how many observable fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view is stored as given with no null check, so the subclass must supply all thirteen.
    this.acceptLeadButton = acceptLeadButton;
    this.addressLayout = addressLayout;
    this.buttonsLayout = buttonsLayout;
    this.detailsNestedScrollView = detailsNestedScrollView;
    this.emailsLayout = emailsLayout;
    this.findViewById = findViewById;
    this.languageLayout = languageLayout;
    this.messageLayout = messageLayout;
    this.phonesLayout = phonesLayout;
    this.rejectLeadButton = rejectLeadButton;
    this.sourceLayout = sourceLayout;
    this.statusLayout = statusLayout;
    this.viewContactButton = viewContactButton;
  }

  @NonNull
  public static LeadInfoFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LeadInfoFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.lead_info_frag and builds its binding in one call.
    return ViewDataBinding.<LeadInfoFragBinding>inflateInternal(inflater, R.layout.lead_info_frag, root, attachToRoot, component);
  }

  @NonNull
  public static LeadInfoFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LeadInfoFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back detached for the caller to attach.
    return ViewDataBinding.<LeadInfoFragBinding>inflateInternal(inflater, R.layout.lead_info_frag, null, false, component);
  }

  @NonNull
  public static LeadInfoFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LeadInfoFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from lead_info_frag, since that layout id picks the
    // binding returned.
    return (LeadInfoFragBinding)bind(component, view, R.layout.lead_info_frag);
  }
}
