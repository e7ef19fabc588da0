/*
 * Gives typed access to the dialog_open_push layout, a ConstraintLayout holding a close icon, two
 * text views, a progress bar and a material button. The inflate overloads create the tree from the
 * layout and pass it to bind. bind resolves all five children by ID before building the binding.
 * bind can also wrap a tree inflated elsewhere. A missing child makes bind throw a
 * NullPointerException naming that child's resource, so no partly filled binding is ever returned.
 */
package pl.norririo.treespot.baseTreespot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.norririo.treespot.baseTreespot.R;

public final class DialogOpenPushBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView databaseInfo;

  @NonNull
  public final ProgressBar loadingDatabase;

  @NonNull
  public final TextView notificationText;

  @NonNull
  public final MaterialButton openDetail;

  private DialogOpenPushBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextView databaseInfo,
      @NonNull ProgressBar loadingDatabase, @NonNull TextView notificationText,
      @NonNull MaterialButton openDetail) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.databaseInfo = databaseInfo;
    this.loadingDatabase = loadingDatabase;
    this.notificationText = notificationText;
    this.openDetail = openDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater size the root against it. Attaching
    // then happens explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_open_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenPushBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The five lookups run in field order. Each break skips the return and falls to the error path
    // below, with id still set to the ID that was not found. For example, if notification_text is
    // absent, the first three lookups succeed and id is left at R.id.notification_text. The
    // exception message is then "Missing required view with ID: " followed by that resource's full
    // name.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.database_info;
      TextView databaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (databaseInfo == null) {
        break missingId;
      }

      id = R.id.loading_database;
      ProgressBar loadingDatabase = ViewBindings.findChildViewById(rootView, id);
      if (loadingDatabase == null) {
        break missingId;
      }

      id = R.id.notification_text;
      TextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      id = R.id.open_detail;
      // The result is cast to the declared type at assignment. A view with this ID but of another
      // class therefore fails with ClassCastException rather than the missing-view error.
      MaterialButton openDetail = ViewBindings.findChildViewById(rootView, id);
      if (openDetail == null) {
        break missingId;
      }

      return new DialogOpenPushBinding((ConstraintLayout) rootView, closeButton, databaseInfo,
          loadingDatabase, notificationText, openDetail);
    }
    // getResourceName returns the qualified package:type/entry name, so the message identifies the
    // exact ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
