/*
 * Gives typed access to the recommended_audioguide layout, whose ConstraintLayout root holds a
 * label, a see-more button and a trip list. inflate builds the root and passes it to bind. bind
 * finds the children by id and hands them, with the root, to the private constructor. The root is
 * stored twice, as rootView and as recommendedListLayout.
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

public final class RecommendedAudioguideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppTripList recommendedAudioList;

  @NonNull
  public final TextView recommendedListLabel;

  /**
   * Same object as rootView, not a separate child, so changes made through either field affect one
   * view.
   */
  @NonNull
  public final ConstraintLayout recommendedListLayout;

  @NonNull
  public final MaterialButton recommendedListSeeMoreButton;

  private RecommendedAudioguideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppTripList recommendedAudioList, @NonNull TextView recommendedListLabel,
      @NonNull ConstraintLayout recommendedListLayout,
      @NonNull MaterialButton recommendedListSeeMoreButton) {
    this.rootView = rootView;
    this.recommendedAudioList = recommendedAudioList;
    this.recommendedListLabel = recommendedListLabel;
    this.recommendedListLayout = recommendedListLayout;
    this.recommendedListSeeMoreButton = recommendedListSeeMoreButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendedAudioguideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendedAudioguideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the inflater returns the new root for bind. With attachToParent
    // true, a null parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.recommended_audioguide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendedAudioguideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order is audio list, label, button. The first null stops the search, so a tree lacking only
    // the label reports the label's id and never looks for the button.
    missingId: {
      id = R.id.recommended_audio_list;
      AppTripList recommendedAudioList = ViewBindings.findChildViewById(rootView, id);
      if (recommendedAudioList == null) {
        break missingId;
      }

      id = R.id.recommended_list_label;
      TextView recommendedListLabel = ViewBindings.findChildViewById(rootView, id);
      if (recommendedListLabel == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by id, so it has no missing-view check and id
      // keeps the label's value until the next lookup. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout recommendedListLayout = (ConstraintLayout) rootView;

      id = R.id.recommended_list_see_more_button;
      MaterialButton recommendedListSeeMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (recommendedListSeeMoreButton == null) {
        break missingId;
      }

      return new RecommendedAudioguideBinding((ConstraintLayout) rootView, recommendedAudioList,
          recommendedListLabel, recommendedListLayout, recommendedListSeeMoreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
