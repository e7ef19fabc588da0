/*
 * Gives typed access to the views of one row_audioguide layout: two images and two texts under a
 * ConstraintLayout root. inflate builds the hierarchy and passes it to bind, which resolves
 * arrow_left, category_icon, item_address and title in that order and stops at the first one
 * absent. The root is reachable both through getRoot and through the public rowLayout field, which
 * hold the same object.
 */
package pl.norririo.treespot.featureAudioGuide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.featureAudioGuide.R;

public final class RowAudioguideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowLeft;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final TextView itemAddress;

  @NonNull
  public final ConstraintLayout rowLayout;

  @NonNull
  public final TextView title;

  /**
   * Private so instances come only from bind, which passes the root twice, as rootView and as
   * rowLayout.
   */
  private RowAudioguideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowLeft,
      @NonNull ImageView categoryIcon, @NonNull TextView itemAddress,
      @NonNull ConstraintLayout rowLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrowLeft = arrowLeft;
    this.categoryIcon = categoryIcon;
    this.itemAddress = itemAddress;
    this.rowLayout = rowLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAudioguideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAudioguideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching is requested, so the parent only supplies
    // layout params and addView does the attaching; a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.row_audioguide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAudioguideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.arrow_left;
      ImageView arrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = R.id.category_icon;
      ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.item_address;
      TextView itemAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemAddress == null) {
        break missingId;
      }

      // Cast, not looked up: a row layout whose root is not a ConstraintLayout fails here with
      // ClassCastException, but only after arrow_left, category_icon and item_address were found.
      ConstraintLayout rowLayout = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RowAudioguideBinding((ConstraintLayout) rootView, arrowLeft, categoryIcon,
          itemAddress, rowLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
