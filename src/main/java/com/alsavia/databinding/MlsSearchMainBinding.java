/*
 * Declares the typed view fields and factory methods for the MLS search layout, which is bound
 * through the data binding library rather than plain view binding. It exposes ten
 * TextInputEditText fields for the numbers, the LinearLayout that contains them, and reset and
 * search buttons. The inflate and bind overloads all end up in ViewDataBinding, which inflates or
 * tags the layout and returns the concrete subclass that fills these fields through the protected
 * constructor. Overloads without a component argument use DataBindingUtil's default component.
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

public abstract class MlsSearchMainBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText mlsNumber10TextInputEditText;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText mlsNumber1TextInputEditText;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText mlsNumber2TextInputEditText;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText mlsNumber3TextInputEditText;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText mlsNumber4TextInputEditText;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText mlsNumber5TextInputEditText;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText mlsNumber6TextInputEditText;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText mlsNumber7TextInputEditText;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText mlsNumber8TextInputEditText;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText mlsNumber9TextInputEditText;

  @NonNull
  public final android.widget.LinearLayout mlsNumbers;

  @NonNull
  public final android.widget.Button resetButton;

  @NonNull
  public final android.widget.Button searchButton;

  /**
   * The text field parameters are ordered with number 10 first, followed by 1 through 9, so a
   * subclass must pass its views in exactly that order or the fields will point at the wrong
   * inputs.
   */
  protected MlsSearchMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.textfield.TextInputEditText mlsNumber10TextInputEditText,
      com.google.android.material.textfield.TextInputEditText mlsNumber1TextInputEditText,
      com.google.android.material.textfield.TextInputEditText mlsNumber2TextInputEditText,
      com.google.android.material.textfield.TextInputEditText mlsNumber3TextInputEditText,
      com.google.android.material.textfield.TextInputEditText mlsNumber4TextInputEditText,
      com.google.android.material.textfield.TextInputEditText mlsNumber5TextInputEditText,
      com.google.android.material.textfield.TextInputEditText mlsNumber6TextInputEditText,
      com.google.android.material.textfield.TextInputEditText mlsNumber7TextInputEditText,
      com.google.android.material.textfield.TextInputEditText mlsNumber8TextInputEditText,
      com.google.android.material.textfield.TextInputEditText mlsNumber9TextInputEditText,
      android.widget.LinearLayout mlsNumbers,
      android.widget.Button resetButton,
      android.widget.Button searchButton) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
    // shown passes 0 because this binding observes none.
    super(_bindingComponent, _root, _localFieldCount);
    this.mlsNumber10TextInputEditText = mlsNumber10TextInputEditText;
    this.mlsNumber1TextInputEditText = mlsNumber1TextInputEditText;
    this.mlsNumber2TextInputEditText = mlsNumber2TextInputEditText;
    this.mlsNumber3TextInputEditText = mlsNumber3TextInputEditText;
    this.mlsNumber4TextInputEditText = mlsNumber4TextInputEditText;
    this.mlsNumber5TextInputEditText = mlsNumber5TextInputEditText;
    this.mlsNumber6TextInputEditText = mlsNumber6TextInputEditText;
    this.mlsNumber7TextInputEditText = mlsNumber7TextInputEditText;
    this.mlsNumber8TextInputEditText = mlsNumber8TextInputEditText;
    this.mlsNumber9TextInputEditText = mlsNumber9TextInputEditText;
    this.mlsNumbers = mlsNumbers;
    this.resetButton = resetButton;
    this.searchButton = searchButton;
  }

  @NonNull
  public static MlsSearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This non-deprecated entry point forwards to the component-taking overload with the default
    // component, so both paths share one inflation routine.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MlsSearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.mls_search_main and returns the matching binding object,
    // which is why the result needs no extra cast beyond the type argument.
    return ViewDataBinding.<MlsSearchMainBinding>inflateInternal(inflater, R.layout.mls_search_main, root, attachToRoot, component);
  }

  @NonNull
  public static MlsSearchMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MlsSearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the root is inflated without parent layout params and is never
    // attached.
    return ViewDataBinding.<MlsSearchMainBinding>inflateInternal(inflater, R.layout.mls_search_main, null, false, component);
  }

  @NonNull
  public static MlsSearchMainBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component, the usual path when a fragment
    // or activity has created the view itself.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MlsSearchMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind looks up or creates the binding for this layout id on the view; the cast
    // assumes the view really was inflated from mls_search_main.
    return (MlsSearchMainBinding)bind(component, view, R.layout.mls_search_main);
  }
}
