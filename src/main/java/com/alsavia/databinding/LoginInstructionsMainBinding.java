/*
 * Wraps the login_instructions_main layout, holding its WebView and a CommonToolbarBinding for the
 * included toolbar. Both inflate overloads end in bind, which looks up each required view by id.
 * If any view is absent, bind throws a NullPointerException naming that view's resource. The root
 * has to be a LinearLayout, because bind casts it to one.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alsavia.R;

public final class LoginInstructionsMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView loginInstructionsWebView;

  @NonNull
  public final CommonToolbarBinding toolbar;

  private LoginInstructionsMainBinding(@NonNull LinearLayout rootView,
      @NonNull WebView loginInstructionsWebView, @NonNull CommonToolbarBinding toolbar) {
    this.rootView = rootView;
    this.loginInstructionsWebView = loginInstructionsWebView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginInstructionsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginInstructionsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so parent supplies only the layout
    // params; the view is added by hand below. With a null parent and attachToParent true, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.login_instructions_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginInstructionsMainBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    // Each step assigns id before its lookup, so a break leaves id on the view that was not found.
    // For example, if the WebView is found but the toolbar is not, id is R.id.toolbar.
    missingId: {
      id = R.id.loginInstructionsWebView;
      WebView loginInstructionsWebView = (WebView) rootView.findViewById(id);
      if (loginInstructionsWebView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is an included layout, so it gets its own binding, and
      // CommonToolbarBinding.bind does its own child lookups.
      CommonToolbarBinding binding_toolbar = CommonToolbarBinding.bind(toolbar);

      return new LoginInstructionsMainBinding((LinearLayout) rootView, loginInstructionsWebView,
          binding_toolbar);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
