/*
 * Binds one event row: a MaterialCardView containing a date, an image, a name and a LinearLayout.
 * inflate produces a detached row by default. bind, called by inflate or directly on an existing
 * view, resolves the four children by ID before building the immutable binding.
 */
package pl.norririo.treespot.componentEvent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import pl.norririo.treespot.componentEvent.R;

public final class RowEventBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView itemDate;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Takes the views bind has already found; the constructor adds no checks of its own.
   */
  private RowEventBinding(@NonNull MaterialCardView rootView, @NonNull TextView itemDate,
      @NonNull ImageView itemImage, @NonNull TextView itemName,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.itemDate = itemDate;
    this.itemImage = itemImage;
    this.itemName = itemName;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so that the card root is what bind receives; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.row_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEventBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order date, image, name, layout and stop at the first absence; id then
    // still holds that ID for the message below.
    missingId: {
      id = R.id.item_date;
      TextView itemDate = ViewBindings.findChildViewById(rootView, id);
      if (itemDate == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The cast to MaterialCardView happens last, so a row whose children are all present but
      // whose root is another type fails with ClassCastException.
      return new RowEventBinding((MaterialCardView) rootView, itemDate, itemImage, itemName,
          linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
