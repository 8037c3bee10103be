/*
 * Binds the login_oauth layout to a WebView field and a CommonToolbarBinding for its included
 * toolbar. inflate creates the layout without attaching it, adds it to parent if asked, and then
 * calls bind. bind checks the views in the order the WebView and then the toolbar, and throws a
 * NullPointerException naming the first one it cannot find. The root is cast to ConstraintLayout.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alsavia.R;

public final class LoginOauthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView loginOAuthWebView;

  @NonNull
  public final CommonToolbarBinding toolbar;

  private LoginOauthBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView loginOAuthWebView, @NonNull CommonToolbarBinding toolbar) {
    this.rootView = rootView;
    this.loginOAuthWebView = loginOAuthWebView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginOauthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginOauthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that bind always gets the new layout's own root.
    // Passing true for attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.login_oauth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginOauthBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    // Breaking out of the labeled block skips the return and falls through to the error with id
    // still holding the missing view's id.
    missingId: {
      id = R.id.loginOAuthWebView;
      WebView loginOAuthWebView = (WebView) rootView.findViewById(id);
      if (loginOAuthWebView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The included toolbar is wrapped in its own binding, so any failure in its child lookups
      // comes from CommonToolbarBinding.bind.
      CommonToolbarBinding binding_toolbar = CommonToolbarBinding.bind(toolbar);

      // If rootView is not a ConstraintLayout, this cast throws a ClassCastException.
      return new LoginOauthBinding((ConstraintLayout) rootView, loginOAuthWebView, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
