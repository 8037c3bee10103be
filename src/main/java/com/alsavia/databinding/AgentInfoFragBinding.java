/*
 * Holds typed references to the views of the agent_info_frag layout and offers static ways to
 * build a binding, either by inflating that layout or by attaching to an existing view. Each
 * overload without a component argument passes DataBindingUtil's default component to the sibling
 * that takes one. Those siblings then go through ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the layout resource id. A subclass finds the views and hands them to
 * the protected constructor, which stores each one in a final field.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsavia.R;
import com.alsavia.ui.profile.LabelBadgeInfoLayout;
import com.alsavia.ui.profile.LabelRecyclerViewInfoLayout;
import com.alsavia.ui.profile.LabelValueInfoLayout;
import com.alsavia.ui.profile.ProfileHeaderAppBarLayout;

@SuppressWarnings("unused")
public abstract class AgentInfoFragBinding extends ViewDataBinding {
  @NonNull
  public final LabelBadgeInfoLayout agentBuyerSideListingLayout;

  @NonNull
  public final LinearLayoutCompat agentListingsLayout;

  @NonNull
  public final ProfileHeaderAppBarLayout appBarLayout;

  @NonNull
  public final LabelValueInfoLayout corporationNameLayout;

  @NonNull
  public final NestedScrollView detailsNestedScrollView;

  @NonNull
  public final LabelRecyclerViewInfoLayout emailsLayout;

  @NonNull
  public final LabelValueInfoLayout immocontactLayout;

  @NonNull
  public final LabelValueInfoLayout myOfficeDetailsLayout;

  @NonNull
  public final LabelRecyclerViewInfoLayout phonesLayout;

  @NonNull
  public final LabelBadgeInfoLayout suggestedLinkedListingsLayout;

  @NonNull
  public final LabelValueInfoLayout websiteLayout;

  /**
   * Subclasses pass the views by position, so their order must match this parameter list exactly.
   * The base class records the component, the root view and the count of locally observed fields
   * before the view fields are assigned.
   */
  protected AgentInfoFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LabelBadgeInfoLayout agentBuyerSideListingLayout, LinearLayoutCompat agentListingsLayout,
      ProfileHeaderAppBarLayout appBarLayout, LabelValueInfoLayout corporationNameLayout,
      NestedScrollView detailsNestedScrollView, LabelRecyclerViewInfoLayout emailsLayout,
      LabelValueInfoLayout immocontactLayout, LabelValueInfoLayout myOfficeDetailsLayout,
      LabelRecyclerViewInfoLayout phonesLayout, LabelBadgeInfoLayout suggestedLinkedListingsLayout,
      LabelValueInfoLayout websiteLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agentBuyerSideListingLayout = agentBuyerSideListingLayout;
    this.agentListingsLayout = agentListingsLayout;
    this.appBarLayout = appBarLayout;
    this.corporationNameLayout = corporationNameLayout;
    this.detailsNestedScrollView = detailsNestedScrollView;
    this.emailsLayout = emailsLayout;
    this.immocontactLayout = immocontactLayout;
    this.myOfficeDetailsLayout = myOfficeDetailsLayout;
    this.phonesLayout = phonesLayout;
    this.suggestedLinkedListingsLayout = suggestedLinkedListingsLayout;
    this.websiteLayout = websiteLayout;
  }

  @NonNull
  public static AgentInfoFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Lets callers skip the component argument; parent and attachToParent are forwarded unchanged.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AgentInfoFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.agent_info_frag into parent, attaching only when
    // attachToParent is true, and returns the binding typed to this class through the explicit
    // type argument.
    return ViewDataBinding.<AgentInfoFragBinding>inflateInternal(inflater, R.layout.agent_info_frag, parent, attachToParent, component);
  }

  @NonNull
  public static AgentInfoFragBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the inflated root gets no layout parameters from a container until it is
    // added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AgentInfoFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false returns a free-standing view tree.
    return ViewDataBinding.<AgentInfoFragBinding>inflateInternal(inflater, R.layout.agent_info_frag, null, false, component);
  }

  public static AgentInfoFragBinding bind(@NonNull View view) {
    // Attaches to a view that already exists instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AgentInfoFragBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for the agent_info_frag layout id; the cast
    // assumes the view was inflated from that layout.
    return (AgentInfoFragBinding)bind(component, view, R.layout.agent_info_frag);
  }
}
