/*
 * Binds an event detail header card: a MaterialCardView root with a name label, two date labels
 * and a LocationView. Callers get an instance from inflate, which optionally attaches the card to
 * a parent, or from bind on an existing view. bind looks the four children up by ID in order and
 * throws if any is absent.
 */
package pl.norririo.treespot.componentEvent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import pl.norririo.treespot.commonUi.LocationView;
import pl.norririo.treespot.componentEvent.R;

public final class LayoutEventDetailNameBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView itemDate;

  /**
   * Resolved from its own ID, item_date_2, right after itemDate.
   */
  @NonNull
  public final AppCompatTextView itemDate2;

  @NonNull
  public final LocationView locationInfo;

  @NonNull
  public final AppCompatTextView name;

  private LayoutEventDetailNameBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView itemDate, @NonNull AppCompatTextView itemDate2,
      @NonNull LocationView locationInfo, @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.itemDate = itemDate;
    this.itemDate2 = itemDate2;
    this.locationInfo = locationInfo;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEventDetailNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEventDetailNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the card itself, which is what bind needs. A
    // given parent still supplies layout params, and it must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_event_detail_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEventDetailNameBinding bind(@NonNull View rootView) {
    int id;
    // Each break exits with id set to the failed lookup. So when item_date is present but
    // item_date_2 is not, the exception names item_date_2 and the LocationView and name lookups
    // are skipped.
    missingId: {
      id = R.id.item_date;
      AppCompatTextView itemDate = ViewBindings.findChildViewById(rootView, id);
      if (itemDate == null) {
        break missingId;
      }

      id = R.id.item_date_2;
      AppCompatTextView itemDate2 = ViewBindings.findChildViewById(rootView, id);
      if (itemDate2 == null) {
        break missingId;
      }

      id = R.id.location_info;
      LocationView locationInfo = ViewBindings.findChildViewById(rootView, id);
      if (locationInfo == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new LayoutEventDetailNameBinding((MaterialCardView) rootView, itemDate, itemDate2,
          locationInfo, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
