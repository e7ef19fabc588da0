/*
 * Gives typed access to the recommended_events layout: a label, a see-more button and an event
 * list inside a ConstraintLayout root. The inflate overloads create that root and pass it to bind.
 * bind resolves the three children by id and passes them to the private constructor. All
 * references are final and tied to the one tree bind was given.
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
import pl.norririo.treespot.commonModel.model.event.AppEventList;

public final class RecommendedEventsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView eventThumbnailLabel;

  @NonNull
  public final MaterialButton recommendedEventListSeeMoreButton;

  @NonNull
  public final AppEventList recommendedEventsList;

  private RecommendedEventsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView eventThumbnailLabel,
      @NonNull MaterialButton recommendedEventListSeeMoreButton,
      @NonNull AppEventList recommendedEventsList) {
    this.rootView = rootView;
    this.eventThumbnailLabel = eventThumbnailLabel;
    this.recommendedEventListSeeMoreButton = recommendedEventListSeeMoreButton;
    this.recommendedEventsList = recommendedEventsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendedEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendedEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the call returns the layout's root rather than parent. The parent, if
    // any, only provides layout parameters before the optional manual add.
    View root = inflater.inflate(R.layout.recommended_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns only when all three children are found; otherwise it throws NullPointerException. A
   * root that is not a ConstraintLayout fails the cast with ClassCastException.
   */
  @NonNull
  public static RecommendedEventsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run label, button, list. For a tree missing both button and list, id is left at the
    // button's id because the list check is never reached.
    missingId: {
      id = R.id.event_thumbnail_label;
      TextView eventThumbnailLabel = ViewBindings.findChildViewById(rootView, id);
      if (eventThumbnailLabel == null) {
        break missingId;
      }

      id = R.id.recommended_event_list_see_more_button;
      MaterialButton recommendedEventListSeeMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (recommendedEventListSeeMoreButton == null) {
        break missingId;
      }

      id = R.id.recommended_events_list;
      AppEventList recommendedEventsList = ViewBindings.findChildViewById(rootView, id);
      if (recommendedEventsList == null) {
        break missingId;
      }

      return new RecommendedEventsBinding((ConstraintLayout) rootView, eventThumbnailLabel,
          recommendedEventListSeeMoreButton, recommendedEventsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
