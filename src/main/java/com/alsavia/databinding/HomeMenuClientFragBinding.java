/*
 * Declares the data-binding type for the home_menu_client_frag layout. Its fields are the board
 * image, two plain spacer views, a progress bar, a footer label, the insta view button and the
 * binding of an included layout. Every static inflate or bind overload routes
 * R.layout.home_menu_client_frag through the ViewDataBinding helpers, and the library instantiates
 * the subclass registered for that layout. Overloads that take no component substitute
 * DataBindingUtil.getDefaultComponent(). The protected constructor receives the views the subclass
 * has already located.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsavia.R;

public abstract class HomeMenuClientFragBinding extends ViewDataBinding {
  @NonNull
  public final ImageView boardImageView;

  /**
   * Typed as plain View: no widget behaviour is exposed, only the view itself.
   */
  @NonNull
  public final View bottomBuffer;

  @NonNull
  public final ProgressBar clientInstaViewProgressBar;

  @NonNull
  public final TextView footerTextView;

  @NonNull
  public final Button instaViewButton;

  /**
   * Binding of the included home_menu_recyclerview layout; its own views are reached through its
   * fields.
   */
  @NonNull
  public final HomeMenuRecyclerviewBinding menuRecyclerViewContainer;

  @NonNull
  public final View topBuffer;

  /**
   * Views arrive already located; _localFieldCount is passed on to ViewDataBinding as the number
   * of observed local fields.
   */
  protected HomeMenuClientFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView boardImageView, View bottomBuffer, ProgressBar clientInstaViewProgressBar,
      TextView footerTextView, Button instaViewButton,
      HomeMenuRecyclerviewBinding menuRecyclerViewContainer, View topBuffer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boardImageView = boardImageView;
    this.bottomBuffer = bottomBuffer;
    this.clientInstaViewProgressBar = clientInstaViewProgressBar;
    this.footerTextView = footerTextView;
    this.instaViewButton = instaViewButton;
    this.menuRecyclerViewContainer = menuRecyclerViewContainer;
    this.topBuffer = topBuffer;
  }

  @NonNull
  public static HomeMenuClientFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeMenuClientFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library resolves the concrete binding from the layout id, so the result is the subclass
    // made for this layout.
    return ViewDataBinding.<HomeMenuClientFragBinding>inflateInternal(inflater, R.layout.home_menu_client_frag, root, attachToRoot, component);
  }

  @NonNull
  public static HomeMenuClientFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeMenuClientFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so nothing is attached and the caller adds getRoot() to a container
    // itself.
    return ViewDataBinding.<HomeMenuClientFragBinding>inflateInternal(inflater, R.layout.home_menu_client_frag, null, false, component);
  }

  public static HomeMenuClientFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeMenuClientFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds because the layout id maps to a subclass of this type.
    return (HomeMenuClientFragBinding)bind(component, view, R.layout.home_menu_client_frag);
  }
}
