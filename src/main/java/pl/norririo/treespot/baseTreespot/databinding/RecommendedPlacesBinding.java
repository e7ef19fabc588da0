/*
 * Gives typed access to the recommended_places layout: a label, a see-more button and a place list
 * inside a ConstraintLayout root that is also exposed as recommendedListLayout. inflate creates
 * the root, and bind resolves the three children by id before calling the private constructor.
 * bind works on any view tree that carries those ids.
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
import pl.norririo.treespot.commonModel.model.place.AppPlaceList;

public final class RecommendedPlacesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView recommendedListLabel;

  /**
   * Holds the root itself, so this field and getRoot return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout recommendedListLayout;

  @NonNull
  public final MaterialButton recommendedListSeeMoreButton;

  @NonNull
  public final AppPlaceList recommendedPlacesList;

  private RecommendedPlacesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView recommendedListLabel,
      @NonNull ConstraintLayout recommendedListLayout,
      @NonNull MaterialButton recommendedListSeeMoreButton,
      @NonNull AppPlaceList recommendedPlacesList) {
    this.rootView = rootView;
    this.recommendedListLabel = recommendedListLabel;
    this.recommendedListLayout = recommendedListLayout;
    this.recommendedListSeeMoreButton = recommendedListSeeMoreButton;
    this.recommendedPlacesList = recommendedPlacesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendedPlacesBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent, so no container layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendedPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the call returns the inflated root, which bind needs. Attachment, if asked
    // for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.recommended_places, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendedPlacesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The label is looked up first, then the button, then the list. If the button is missing, id
    // still names it when the block is left, and the list is not searched.
    missingId: {
      id = R.id.recommended_list_label;
      TextView recommendedListLabel = ViewBindings.findChildViewById(rootView, id);
      if (recommendedListLabel == null) {
        break missingId;
      }

      // Not looked up by id and never missing, so id is not changed. The cast fails with
      // ClassCastException if the root is some other view type.
      ConstraintLayout recommendedListLayout = (ConstraintLayout) rootView;

      id = R.id.recommended_list_see_more_button;
      MaterialButton recommendedListSeeMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (recommendedListSeeMoreButton == null) {
        break missingId;
      }

      id = R.id.recommended_places_list;
      AppPlaceList recommendedPlacesList = ViewBindings.findChildViewById(rootView, id);
      if (recommendedPlacesList == null) {
        break missingId;
      }

      return new RecommendedPlacesBinding((ConstraintLayout) rootView, recommendedListLabel,
          recommendedListLayout, recommendedListSeeMoreButton, recommendedPlacesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
