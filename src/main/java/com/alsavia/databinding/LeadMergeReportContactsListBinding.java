/*
 * Declares the binding for lead_merge_report_contacts_list and exposes its cancel and done buttons
 * as public final fields. The protected constructor sets those fields once. The static inflate
 * overloads inflate the layout and build the binding, and bind wraps an existing view. The forms
 * without a component argument pass DataBindingUtil's default component to the deprecated forms
 * that take one.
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

public abstract class LeadMergeReportContactsListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button cancelButton;

  @NonNull
  public final android.widget.Button doneButton;

  protected LeadMergeReportContactsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button cancelButton,
      android.widget.Button doneButton) {
    // The base class keeps the root and component; this class only holds the two buttons its
    // subclass supplies.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.doneButton = doneButton;
  }

  @NonNull
  public static LeadMergeReportContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LeadMergeReportContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.lead_merge_report_contacts_list and builds its binding in one call.
    return ViewDataBinding.<LeadMergeReportContactsListBinding>inflateInternal(inflater, R.layout.lead_merge_report_contacts_list, root, attachToRoot, component);
  }

  @NonNull
  public static LeadMergeReportContactsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LeadMergeReportContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back detached and the caller attaches it.
    return ViewDataBinding.<LeadMergeReportContactsListBinding>inflateInternal(inflater, R.layout.lead_merge_report_contacts_list, null, false, component);
  }

  @NonNull
  public static LeadMergeReportContactsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LeadMergeReportContactsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from lead_merge_report_contacts_list.
    return (LeadMergeReportContactsListBinding)bind(component, view, R.layout.lead_merge_report_contacts_list);
  }
}
