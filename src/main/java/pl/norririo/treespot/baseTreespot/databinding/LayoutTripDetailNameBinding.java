/*
 * Holds typed references to a trip-detail card: its MaterialCardView root, a Guideline, three
 * images and three text views. inflate builds the tree from the layout and passes its root to
 * bind. bind searches the root's descendants for each of the seven ids in declaration order and
 * constructs the binding only after every one resolves; otherwise it throws NullPointerException
 * with the resource name of the first id it could not find. The fields are final and public, so
 * callers read views straight off the binding.
 */
package pl.norririo.treespot.baseTreespot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import pl.norririo.treespot.baseTreespot.R;

public final class LayoutTripDetailNameBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Guideline center;

  @NonNull
  public final ImageView patternLeft;

  @NonNull
  public final ImageView patternRight;

  @NonNull
  public final TextView tripDetailName;

  @NonNull
  public final TextView tripDistanceValue;

  @NonNull
  public final ImageView tripDurationImg;

  @NonNull
  public final TextView tripDurationValue;

  /**
   * Private, so inflate and bind are the only ways to get a binding, and both ensure every
   * argument was found in the same tree.
   */
  private LayoutTripDetailNameBinding(@NonNull MaterialCardView rootView, @NonNull Guideline center,
      @NonNull ImageView patternLeft, @NonNull ImageView patternRight,
      @NonNull TextView tripDetailName, @NonNull TextView tripDistanceValue,
      @NonNull ImageView tripDurationImg, @NonNull TextView tripDurationValue) {
    this.rootView = rootView;
    this.center = center;
    this.patternLeft = patternLeft;
    this.patternRight = patternRight;
    this.tripDetailName = tripDetailName;
    this.tripDistanceValue = tripDistanceValue;
    this.tripDurationImg = tripDurationImg;
    this.tripDurationValue = tripDurationValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTripDetailNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTripDetailNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root pick up parent-specific layout params
    // without being added twice; addView then attaches it only on request.
    View root = inflater.inflate(R.layout.layout_trip_detail_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTripDetailNameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.center;
      // findChildViewById is generic, so the result is cast to the declared type here; a view with
      // this id but of another class fails with ClassCastException rather than with the
      // missing-view error.
      Guideline center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.pattern_left;
      ImageView patternLeft = ViewBindings.findChildViewById(rootView, id);
      if (patternLeft == null) {
        break missingId;
      }

      id = R.id.pattern_right;
      ImageView patternRight = ViewBindings.findChildViewById(rootView, id);
      if (patternRight == null) {
        break missingId;
      }

      id = R.id.trip_detail_name;
      TextView tripDetailName = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailName == null) {
        break missingId;
      }

      id = R.id.trip_distance_value;
      TextView tripDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tripDistanceValue == null) {
        break missingId;
      }

      id = R.id.trip_duration_img;
      ImageView tripDurationImg = ViewBindings.findChildViewById(rootView, id);
      if (tripDurationImg == null) {
        break missingId;
      }

      id = R.id.trip_duration_value;
      TextView tripDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (tripDurationValue == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a missing child is reported
      // before a root of the wrong type would throw ClassCastException.
      return new LayoutTripDetailNameBinding((MaterialCardView) rootView, center, patternLeft,
          patternRight, tripDetailName, tripDistanceValue, tripDurationImg, tripDurationValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
