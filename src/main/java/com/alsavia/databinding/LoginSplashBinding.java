/*
 * Holds the views of the login_splash layout: a FrameLayout, an AppProgressBar and an ImageView
 * under a RelativeLayout root. inflate builds the layout, attaches it to parent only when asked,
 * and passes the root to bind. bind looks up the three views in a fixed order and stops at the
 * first one it cannot find, reporting its resource name in a NullPointerException. The final
 * fields are set once in the private constructor, so the static factories are the only way to get
 * an instance.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alsavia.R;
import com.alsavia.ui.common.component.AppProgressBar;

public final class LoginSplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout getBrandingAccessCodeFrameLayout;

  @NonNull
  public final AppProgressBar loadingProgressBar;

  @NonNull
  public final ImageView splash;

  private LoginSplashBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout getBrandingAccessCodeFrameLayout,
      @NonNull AppProgressBar loadingProgressBar, @NonNull ImageView splash) {
    this.rootView = rootView;
    this.getBrandingAccessCodeFrameLayout = getBrandingAccessCodeFrameLayout;
    this.loadingProgressBar = loadingProgressBar;
    this.splash = splash;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so parent only provides layout params; a true
    // attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.login_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginSplashBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    // Views are checked in declaration order, so if both the progress bar and the image are
    // missing, the error names only loadingProgressBar.
    missingId: {
      id = R.id.getBrandingAccessCodeFrameLayout;
      FrameLayout getBrandingAccessCodeFrameLayout = (FrameLayout) rootView.findViewById(id);
      if (getBrandingAccessCodeFrameLayout == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      // The cast requires the view with this id to be an AppProgressBar or a subclass of it, or a
      // ClassCastException is thrown.
      AppProgressBar loadingProgressBar = (AppProgressBar) rootView.findViewById(id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.splash;
      ImageView splash = (ImageView) rootView.findViewById(id);
      if (splash == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a view with any other root type fails here
      // after all three lookups succeed.
      return new LoginSplashBinding((RelativeLayout) rootView, getBrandingAccessCodeFrameLayout,
          loadingProgressBar, splash);
    }
    // The message is built from the resource name of id, which at this point is the first view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
