/*
 * Builds a view binding, not a data binding, for the common_toolbar_searchable layout, whose root
 * is itself the toolbar. inflate always inflates without attaching and then adds the root by hand,
 * then hands the view to bind. bind looks up the search view by id and throws if it is absent. The
 * toolbar field and the root are the same object.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alsavia.R;
import java.lang.NullPointerException;
import java.lang.String;

public final class CommonToolbarSearchableBinding implements ViewBinding {
  @NonNull
  private final com.google.android.material.appbar.MaterialToolbar rootView;

  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  @NonNull
  public final androidx.appcompat.widget.SearchView searchView;

  private CommonToolbarSearchableBinding(@NonNull com.google.android.material.appbar.MaterialToolbar rootView, @NonNull com.google.android.material.appbar.MaterialToolbar toolbar, @NonNull androidx.appcompat.widget.SearchView searchView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public com.google.android.material.appbar.MaterialToolbar getRoot() {
    // Returns the same MaterialToolbar that the toolbar field holds.
    return rootView;
  }

  @NonNull
  public static CommonToolbarSearchableBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonToolbarSearchableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and adds the view by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.common_toolbar_searchable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonToolbarSearchableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast directly, so a view that is not a MaterialToolbar throws
      // ClassCastException rather than the missing-id error.
      com.google.android.material.appbar.MaterialToolbar toolbar = (com.google.android.material.appbar.MaterialToolbar) rootView;

      id = R.id.searchView;
      androidx.appcompat.widget.SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        // Jumping out of the labeled block skips the constructor and reaches the throw below, with
        // id still holding the missing view's id.
        break missingId;
      }

      return new CommonToolbarSearchableBinding((com.google.android.material.appbar.MaterialToolbar) rootView, toolbar, searchView);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
