/*
 * Binds the query_view layout by inflating it straight into a required parent and then binding
 * that parent, so the parent itself becomes the root. bind looks up the action image and the edit
 * text among the root's descendants and throws NullPointerException naming the first one absent.
 */
package pl.norririo.treespot.baseTreespot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import pl.norririo.treespot.baseTreespot.R;

public final class QueryViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the caller passed, not a view from
   * the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView queryActionView;

  @NonNull
  public final EditText queryEditTextView;

  private QueryViewBinding(@NonNull View rootView, @NonNull ImageView queryActionView,
      @NonNull EditText queryEditTextView) {
    this.rootView = rootView;
    this.queryActionView = queryActionView;
    this.queryEditTextView = queryEditTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QueryViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent, so the inflated content ends up under parent
    // and no separate root is returned for binding.
    inflater.inflate(R.layout.query_view, parent);
    return bind(parent);
  }

  @NonNull
  public static QueryViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.query_action_view;
      ImageView queryActionView = ViewBindings.findChildViewById(rootView, id);
      if (queryActionView == null) {
        break missingId;
      }

      id = R.id.query_edit_text_view;
      EditText queryEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (queryEditTextView == null) {
        break missingId;
      }

      return new QueryViewBinding(rootView, queryActionView, queryEditTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
