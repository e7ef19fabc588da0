/*
 * Gives typed access to the fragment_accessibility_statement layout, whose ConstraintLayout root
 * contains a single WebView. The inflate overloads create the tree from the layout and pass it to
 * bind. bind finds the WebView by ID and returns a binding holding it with the root. If the
 * WebView is absent, bind throws a NullPointerException naming its ID.
 */
package pl.norririo.treespot.baseTreespot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.baseTreespot.R;

public final class FragmentAccessibilityStatementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView appWebView;

  private FragmentAccessibilityStatementBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView appWebView) {
    this.rootView = rootView;
    this.appWebView = appWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccessibilityStatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccessibilityStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_accessibility_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccessibilityStatementBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Only one lookup can fail, so on the error path id is always R.id.app_web_view.
    missingId: {
      id = R.id.app_web_view;
      WebView appWebView = ViewBindings.findChildViewById(rootView, id);
      if (appWebView == null) {
        break missingId;
      }

      // The root is cast without a lookup. If it is not a ConstraintLayout, a ClassCastException
      // is thrown, but only after the WebView was found.
      return new FragmentAccessibilityStatementBinding((ConstraintLayout) rootView, appWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
