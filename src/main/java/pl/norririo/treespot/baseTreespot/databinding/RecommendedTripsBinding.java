/*
 * Gives typed access to the recommended_trips layout: a label, a see-more button and a trip list
 * under a ConstraintLayout root that recommendedListLayout also refers to. inflate builds the root
 * and bind resolves the children by id before the private constructor stores them.
 */
package pl.norririo.treespot.baseTreespot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.norririo.treespot.baseTreespot.R;
import pl.norririo.treespot.commonModel.model.trip.AppTripList;

public final class RecommendedTripsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView recommendedListLabel;

  @NonNull
  public final ConstraintLayout recommendedListLayout;

  @NonNull
  public final MaterialButton recommendedListSeeMoreButton;

  /**
   * Found by the recommended_trips_list id. AppTripList is also the list type in the audioguide
   * binding.
   */
  @NonNull
  public final AppTripList recommendedTripsList;

  private RecommendedTripsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView recommendedListLabel,
      @NonNull ConstraintLayout recommendedListLayout,
      @NonNull MaterialButton recommendedListSeeMoreButton,
      @NonNull AppTripList recommendedTripsList) {
    this.rootView = rootView;
    this.recommendedListLabel = recommendedListLabel;
    this.recommendedListLayout = recommendedListLayout;
    this.recommendedListSeeMoreButton = recommendedListSeeMoreButton;
    this.recommendedTripsList = recommendedTripsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendedTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendedTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout's root, then adds it by hand when
    // asked. The parent must be non-null in that case.
    View root = inflater.inflate(R.layout.recommended_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendedTripsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For a root with a label and button but no trip list, the first two checks pass, id becomes
    // the list's id, and that name goes into the exception.
    missingId: {
      id = R.id.recommended_list_label;
      TextView recommendedListLabel = ViewBindings.findChildViewById(rootView, id);
      if (recommendedListLabel == null) {
        break missingId;
      }

      // The root doubles as recommendedListLayout, so this line needs no id and cannot trigger the
      // missing-view exit.
      ConstraintLayout recommendedListLayout = (ConstraintLayout) rootView;

      id = R.id.recommended_list_see_more_button;
      MaterialButton recommendedListSeeMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (recommendedListSeeMoreButton == null) {
        break missingId;
      }

      id = R.id.recommended_trips_list;
      AppTripList recommendedTripsList = ViewBindings.findChildViewById(rootView, id);
      if (recommendedTripsList == null) {
        break missingId;
      }

      return new RecommendedTripsBinding((ConstraintLayout) rootView, recommendedListLabel,
          recommendedListLayout, recommendedListSeeMoreButton, recommendedTripsList);
    }
    // getResourceName maps the int id back to a readable name for the message. An id unknown to
    // these resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
