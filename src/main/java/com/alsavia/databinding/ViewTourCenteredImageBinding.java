/*
 * Gives typed access to the view_tour_centered_image layout: the TextViews gradientBackground,
 * instructionsTextView and titleTextView, plus one bindable String property, imageUrl. A concrete
 * subclass passes the views positionally into the protected constructor. That subclass also
 * implements setImageUrl, while getImageUrl only reads the mImageUrl field the subclass maintains.
 * Static inflate and bind factories create or attach the binding, and the short overloads forward
 * with DataBindingUtil's default component.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.alsavia.R;

public abstract class ViewTourCenteredImageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView gradientBackground;

  @NonNull
  public final android.widget.TextView instructionsTextView;

  @NonNull
  public final android.widget.TextView titleTextView;

  @Bindable
  protected String mImageUrl;

  /**
   * The TextViews are matched by position in the order gradientBackground, instructionsTextView,
   * titleTextView. Swapping two arguments still compiles but wires the wrong views.
   */
  protected ViewTourCenteredImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView gradientBackground,
      android.widget.TextView instructionsTextView,
      android.widget.TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gradientBackground = gradientBackground;
    this.instructionsTextView = instructionsTextView;
    this.titleTextView = titleTextView;
  }

  /**
   * Abstract, so the concrete subclass decides how the value is stored and when the views are
   * refreshed.
   */
  public abstract void setImageUrl(@Nullable String imageUrl);

  @Nullable
  public String getImageUrl() {
    // Returns whatever the subclass last stored, or null if nothing has been set.
    return mImageUrl;
  }

  @NonNull
  public static ViewTourCenteredImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTourCenteredImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the concrete binding. root and attachToRoot pass straight through to
    // inflation.
    return ViewDataBinding.<ViewTourCenteredImageBinding>inflateInternal(inflater, R.layout.view_tour_centered_image, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTourCenteredImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTourCenteredImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller adds the view to a hierarchy.
    return ViewDataBinding.<ViewTourCenteredImageBinding>inflateInternal(inflater, R.layout.view_tour_centered_image, null, false, component);
  }

  @NonNull
  public static ViewTourCenteredImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTourCenteredImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from view_tour_centered_image.
    return (ViewTourCenteredImageBinding)bind(component, view, R.layout.view_tour_centered_image);
  }
}
