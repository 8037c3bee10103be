/*
 * Holds the eight views of the calculator_frag layout as public final fields: two seek bars with
 * their result text views, three custom edit texts and one untyped view. A subclass fills the
 * fields once, through the protected constructor. The static inflate and bind overloads turn the
 * layout, or a view already inflated from it, into an instance. The deprecated overloads take an
 * explicit component, and the others pass the default component.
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

public abstract class CalculatorFragBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View calculatorPieChartFragment;

  @NonNull
  public final com.alsavia.ui.common.component.CurrencyTextInputEditText downPaymentTextInputEditText;

  @NonNull
  public final android.widget.TextView frequencyResultTextView;

  /**
   * Pairs with frequencyResultTextView, the text view declared just above.
   */
  @NonNull
  public final android.widget.SeekBar frequencySeekBar;

  @NonNull
  public final com.alsavia.ui.common.component.PercentTextInputEditText interestRateTextInputEditText;

  @NonNull
  public final android.widget.TextView loanTermResultTextView;

  /**
   * Pairs with loanTermResultTextView, the text view declared just above.
   */
  @NonNull
  public final android.widget.SeekBar loanTermSeekBar;

  /**
   * Despite its name, this field holds a currency edit text, not a plain TextView.
   */
  @NonNull
  public final com.alsavia.ui.common.component.CurrencyTextInputEditText salePriceTextView;

  protected CalculatorFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View calculatorPieChartFragment,
      com.alsavia.ui.common.component.CurrencyTextInputEditText downPaymentTextInputEditText,
      android.widget.TextView frequencyResultTextView,
      android.widget.SeekBar frequencySeekBar,
      com.alsavia.ui.common.component.PercentTextInputEditText interestRateTextInputEditText,
      android.widget.TextView loanTermResultTextView,
      android.widget.SeekBar loanTermSeekBar,
      com.alsavia.ui.common.component.CurrencyTextInputEditText salePriceTextView) {
    // The base class keeps the component, root and local field count, and the views are stored
    // after it returns. The argument order must match the order in which the subclass reads its
    // bindings slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.calculatorPieChartFragment = calculatorPieChartFragment;
    this.downPaymentTextInputEditText = downPaymentTextInputEditText;
    this.frequencyResultTextView = frequencyResultTextView;
    this.frequencySeekBar = frequencySeekBar;
    this.interestRateTextInputEditText = interestRateTextInputEditText;
    this.loanTermResultTextView = loanTermResultTextView;
    this.loanTermSeekBar = loanTermSeekBar;
    this.salePriceTextView = salePriceTextView;
  }

  @NonNull
  public static CalculatorFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CalculatorFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes R.layout.calculator_frag so the runtime builds the subclass registered for this
    // layout.
    return ViewDataBinding.<CalculatorFragBinding>inflateInternal(inflater, R.layout.calculator_frag, root, attachToRoot, component);
  }

  @NonNull
  public static CalculatorFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CalculatorFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<CalculatorFragBinding>inflateInternal(inflater, R.layout.calculator_frag, null, false, component);
  }

  @NonNull
  public static CalculatorFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CalculatorFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library resolves the binding class from the layout id passed
    // here.
    return (CalculatorFragBinding)bind(component, view, R.layout.calculator_frag);
  }
}
