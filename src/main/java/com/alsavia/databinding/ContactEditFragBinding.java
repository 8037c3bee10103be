/*
 * Exposes the views of the contact_edit_frag layout, a contact editing form, as typed final
 * fields. These are name, company and title text inputs with their wrapping layouts, dropdowns for
 * gender, language, keywords and follow-up types, lists for phones and important dates, containers
 * that host fragments for addresses and emails, a switch, a progress bar and the scroll view
 * holding the form. The layout declares no variables, so there are no setters; callers read input
 * and fill the views directly through these fields. Instances come from the static inflate or bind
 * factories, which look up the concrete type by R.layout.contact_edit_frag. The overloads not
 * marked deprecated use DataBindingUtil's default component.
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

public abstract class ContactEditFragBinding extends ViewDataBinding {
  /**
   * A FragmentContainerView, so address entries are shown by whatever fragment is placed in it,
   * not by views held in this binding.
   */
  @NonNull
  public final androidx.fragment.app.FragmentContainerView addressesContainer;

  /**
   * Each text input is paired with a TextInputLayout field. Hints and errors are set on the
   * layout, and the typed value is read from the edit text.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText companyTextInputEditText;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout companyTextInputLayout;

  /**
   * Wraps the form content and scrolls it.
   */
  @NonNull
  public final androidx.core.widget.NestedScrollView contentNestedScrollView;

  /**
   * Like the address container, this hosts a fragment rather than views of this binding.
   */
  @NonNull
  public final androidx.fragment.app.FragmentContainerView emailsContainer;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText firstNameTextInputEditText;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout firstNameTextInputLayout;

  /**
   * The dropdowns are AutoCompleteTextView fields. Each one has a separate LinearLayout wrapper,
   * which lets the dropdown and its surrounding content be handled as one view.
   */
  @NonNull
  public final android.widget.AutoCompleteTextView followUpTypesDropdown;

  @NonNull
  public final android.widget.LinearLayout followUpTypesDropdownLayout;

  @NonNull
  public final android.widget.LinearLayout genderExposedDropdownLayout;

  @NonNull
  public final android.widget.AutoCompleteTextView genderExposedDropdownMenu;

  /**
   * A RecyclerView needs an adapter and a layout manager from the caller; this binding only holds
   * the view. The same applies to phonesRecyclerView.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView importantDatesRecyclerView;

  @NonNull
  public final android.widget.AutoCompleteTextView keywordsDropdown;

  @NonNull
  public final android.widget.LinearLayout keywordsDropdownLayout;

  @NonNull
  public final android.widget.LinearLayout languageExposedDropdownLayout;

  @NonNull
  public final android.widget.AutoCompleteTextView languageExposedDropdownMenu;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText lastNameTextInputEditText;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout lastNameTextInputLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView phonesRecyclerView;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText professionalTitleTextInputEditText;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout professionalTitleTextInputLayout;

  /**
   * Nothing in the layout drives this view, so showing and hiding it is up to the caller.
   */
  @NonNull
  public final android.widget.ProgressBar progressBar;

  /**
   * The switch state is read and set through this field; no variable is bound to it.
   */
  @NonNull
  public final com.google.android.material.switchmaterial.SwitchMaterial sendToExternalSwitch;

  /**
   * Views are assigned by position, and many parameters share a type: TextInputEditText,
   * TextInputLayout, LinearLayout and AutoCompleteTextView all repeat. Swapping two arguments of
   * the same type therefore compiles but puts, say, the last name input into the first name field.
   */
  protected ContactEditFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.fragment.app.FragmentContainerView addressesContainer,
      com.google.android.material.textfield.TextInputEditText companyTextInputEditText,
      com.google.android.material.textfield.TextInputLayout companyTextInputLayout,
      androidx.core.widget.NestedScrollView contentNestedScrollView,
      androidx.fragment.app.FragmentContainerView emailsContainer,
      com.google.android.material.textfield.TextInputEditText firstNameTextInputEditText,
      com.google.android.material.textfield.TextInputLayout firstNameTextInputLayout,
      android.widget.AutoCompleteTextView followUpTypesDropdown,
      android.widget.LinearLayout followUpTypesDropdownLayout,
      android.widget.LinearLayout genderExposedDropdownLayout,
      android.widget.AutoCompleteTextView genderExposedDropdownMenu,
      androidx.recyclerview.widget.RecyclerView importantDatesRecyclerView,
      android.widget.AutoCompleteTextView keywordsDropdown,
      android.widget.LinearLayout keywordsDropdownLayout,
      android.widget.LinearLayout languageExposedDropdownLayout,
      android.widget.AutoCompleteTextView languageExposedDropdownMenu,
      com.google.android.material.textfield.TextInputEditText lastNameTextInputEditText,
      com.google.android.material.textfield.TextInputLayout lastNameTextInputLayout,
      androidx.recyclerview.widget.RecyclerView phonesRecyclerView,
      com.google.android.material.textfield.TextInputEditText professionalTitleTextInputEditText,
      com.google.android.material.textfield.TextInputLayout professionalTitleTextInputLayout,
      android.widget.ProgressBar progressBar,
      com.google.android.material.switchmaterial.SwitchMaterial sendToExternalSwitch) {
    // The base constructor receives the binding component, the root and the count of observed
    // fields before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressesContainer = addressesContainer;
    this.companyTextInputEditText = companyTextInputEditText;
    this.companyTextInputLayout = companyTextInputLayout;
    this.contentNestedScrollView = contentNestedScrollView;
    this.emailsContainer = emailsContainer;
    this.firstNameTextInputEditText = firstNameTextInputEditText;
    this.firstNameTextInputLayout = firstNameTextInputLayout;
    this.followUpTypesDropdown = followUpTypesDropdown;
    this.followUpTypesDropdownLayout = followUpTypesDropdownLayout;
    this.genderExposedDropdownLayout = genderExposedDropdownLayout;
    this.genderExposedDropdownMenu = genderExposedDropdownMenu;
    this.importantDatesRecyclerView = importantDatesRecyclerView;
    this.keywordsDropdown = keywordsDropdown;
    this.keywordsDropdownLayout = keywordsDropdownLayout;
    this.languageExposedDropdownLayout = languageExposedDropdownLayout;
    this.languageExposedDropdownMenu = languageExposedDropdownMenu;
    this.lastNameTextInputEditText = lastNameTextInputEditText;
    this.lastNameTextInputLayout = lastNameTextInputLayout;
    this.phonesRecyclerView = phonesRecyclerView;
    this.professionalTitleTextInputEditText = professionalTitleTextInputEditText;
    this.professionalTitleTextInputLayout = professionalTitleTextInputLayout;
    this.progressBar = progressBar;
    this.sendToExternalSwitch = sendToExternalSwitch;
  }

  @NonNull
  public static ContactEditFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactEditFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the form is added
    // to root at once.
    return ViewDataBinding.<ContactEditFragBinding>inflateInternal(inflater, R.layout.contact_edit_frag, root, attachToRoot, component);
  }

  @NonNull
  public static ContactEditFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactEditFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no container's layout parameters are applied to the inflated root.
    return ViewDataBinding.<ContactEditFragBinding>inflateInternal(inflater, R.layout.contact_edit_frag, null, false, component);
  }

  @NonNull
  public static ContactEditFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactEditFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a contact_edit_frag layout; the cast relies on the lookup for
    // that layout id returning this binding type.
    return (ContactEditFragBinding)bind(component, view, R.layout.contact_edit_frag);
  }
}
