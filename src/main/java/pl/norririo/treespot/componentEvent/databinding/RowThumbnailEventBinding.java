/*
 * Binds a thumbnail event row with the same shape as the plain event row: a MaterialCardView root
 * holding date and name labels, an image and a LinearLayout, each resolved by ID. The inflate
 * overloads differ from that row only in inflating row_thumbnail_event. bind checks the four
 * children in order and throws, naming the first missing one.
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

public final class RowThumbnailEventBinding implements ViewBinding {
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

  private RowThumbnailEventBinding(@NonNull MaterialCardView rootView, @NonNull TextView itemDate,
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
  public static RowThumbnailEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent and no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowThumbnailEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the card; attaching later through addView
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.row_thumbnail_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowThumbnailEventBinding bind(@NonNull View rootView) {
    int id;
    // If item_image is the first absent view, id equals R.id.item_image at the break. itemName and
    // linearLayout are then never looked up, and the message ends in id/item_image.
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

      return new RowThumbnailEventBinding((MaterialCardView) rootView, itemDate, itemImage,
          itemName, linearLayout);
    }
    // getResourceName converts the stored ID into its full resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
