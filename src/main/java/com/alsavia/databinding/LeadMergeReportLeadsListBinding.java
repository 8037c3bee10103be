/*
 * Declares a binding for lead_merge_report_leads_list that exposes no views and no variables, so
 * it offers only the base binding's root and lifecycle. The static inflate overloads create the
 * layout with or without a parent, and bind attaches to an existing view. The short forms fill in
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

public abstract class LeadMergeReportLeadsListBinding extends ViewDataBinding {
  protected LeadMergeReportLeadsListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Only the base class state is set up, since this layout exposes no fields.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LeadMergeReportLeadsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LeadMergeReportLeadsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.lead_merge_report_leads_list and builds its binding together.
    return ViewDataBinding.<LeadMergeReportLeadsListBinding>inflateInternal(inflater, R.layout.lead_merge_report_leads_list, root, attachToRoot, component);
  }

  @NonNull
  public static LeadMergeReportLeadsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LeadMergeReportLeadsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back detached.
    return ViewDataBinding.<LeadMergeReportLeadsListBinding>inflateInternal(inflater, R.layout.lead_merge_report_leads_list, null, false, component);
  }

  @NonNull
  public static LeadMergeReportLeadsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LeadMergeReportLeadsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (LeadMergeReportLeadsListBinding)bind(component, view, R.layout.lead_merge_report_leads_list);
  }
}
