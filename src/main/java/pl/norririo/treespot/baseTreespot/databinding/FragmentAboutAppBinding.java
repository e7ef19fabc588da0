/*
 * Gives typed access to the fragment_about_app layout, a ConstraintLayout holding a logo image, a
 * version text view and a WebView. The inflate overloads build the tree and hand it to bind. bind
 * finds the three children by ID in field order and casts the root. bind then returns the binding.
 * If a child is absent, bind throws a NullPointerException naming the first missing ID.
 */
package pl.norririo.treespot.baseTreespot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.baseTreespot.R;

public final class FragmentAboutAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final WebView appWebView;

  private FragmentAboutAppBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appLogo,
      @NonNull TextView appVersion, @NonNull WebView appWebView) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.appVersion = appVersion;
    this.appWebView = appWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so parent is used here only for layout params. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_about_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutAppBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each null check leaves id at the ID that failed, so the error message below can name it.
    // Lookups after the first failure are never run.
    missingId: {
      id = R.id.app_logo;
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.app_web_view;
      // The assignment casts to WebView. A view with this ID of a different class fails with
      // ClassCastException instead of the missing-view message.
      WebView appWebView = ViewBindings.findChildViewById(rootView, id);
      if (appWebView == null) {
        break missingId;
      }

      // The root is cast without a lookup. A root that is not a ConstraintLayout therefore fails
      // only after all three children were found.
      return new FragmentAboutAppBinding((ConstraintLayout) rootView, appLogo, appVersion,
          appWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
