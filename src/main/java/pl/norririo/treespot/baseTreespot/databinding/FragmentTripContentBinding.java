/*
 * Holds typed references to the scrolling trip detail content under a NestedScrollView root. That
 * content includes a nested name header bound through its own binding, text labels, a photo pager
 * container and a place list. bind finds eight children by id and reuses the root itself as the
 * scroll panel field. It stops with an exception at the first child that is absent. Both inflate
 * overloads end in bind.
 */
package pl.norririo.treespot.baseTreespot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.baseTreespot.R;
import pl.norririo.treespot.commonModel.model.place.AppPlaceList;

public final class FragmentTripContentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView itemDescriptionWebView;

  /**
   * The same object as rootView and getRoot, not a separate child view.
   */
  @NonNull
  public final NestedScrollView itemDetailScrollPanel;

  /**
   * A nested binding, not a view, so callers reach the name header's views through this object's
   * own fields.
   */
  @NonNull
  public final LayoutTripDetailNameBinding nameLayout;

  @NonNull
  public final LinearLayout tripPanel;

  @NonNull
  public final FrameLayout tripPhotoPagerContainer;

  @NonNull
  public final TextView tripPicturesLabel;

  @NonNull
  public final TextView tripPlacesLabel;

  @NonNull
  public final AppPlaceList tripPlacesLabelRecyclerView;

  /**
   * Private, so instances come only from bind once every view and the nested binding exist.
   */
  private FragmentTripContentBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout infoLayout, @NonNull TextView itemDescriptionWebView,
      @NonNull NestedScrollView itemDetailScrollPanel,
      @NonNull LayoutTripDetailNameBinding nameLayout, @NonNull LinearLayout tripPanel,
      @NonNull FrameLayout tripPhotoPagerContainer, @NonNull TextView tripPicturesLabel,
      @NonNull TextView tripPlacesLabel, @NonNull AppPlaceList tripPlacesLabelRecyclerView) {
    this.rootView = rootView;
    this.infoLayout = infoLayout;
    this.itemDescriptionWebView = itemDescriptionWebView;
    this.itemDetailScrollPanel = itemDetailScrollPanel;
    this.nameLayout = nameLayout;
    this.tripPanel = tripPanel;
    this.tripPhotoPagerContainer = tripPhotoPagerContainer;
    this.tripPicturesLabel = tripPicturesLabel;
    this.tripPlacesLabel = tripPlacesLabel;
    this.tripPlacesLabelRecyclerView = tripPlacesLabelRecyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static FragmentTripContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params, and the root is not attached
    // here.
    View root = inflater.inflate(R.layout.fragment_trip_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order. The scroll panel is taken from the root rather than searched
   * for, because findChildViewById searches only below the view it is given.
   */
  @NonNull
  public static FragmentTripContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported below by its resource name.
    int id;
    missingId: {
      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.item_description_web_view;
      TextView itemDescriptionWebView = ViewBindings.findChildViewById(rootView, id);
      if (itemDescriptionWebView == null) {
        break missingId;
      }

      // There is no id check here, so this step cannot trigger the missing-view path. The cast
      // fails with ClassCastException if the root is not a NestedScrollView.
      NestedScrollView itemDetailScrollPanel = (NestedScrollView) rootView;

      id = R.id.name_layout;
      // Fetched as a plain View, because it is only handed on to the nested binding. It is checked
      // for null first, so an absent include is reported under name_layout.
      View nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }
      // The nested bind receives the include's root. Its children are resolved by that class, not
      // by this method.
      LayoutTripDetailNameBinding binding_nameLayout = LayoutTripDetailNameBinding.bind(nameLayout);

      id = R.id.trip_panel;
      LinearLayout tripPanel = ViewBindings.findChildViewById(rootView, id);
      if (tripPanel == null) {
        break missingId;
      }

      id = R.id.trip_photo_pager_container;
      FrameLayout tripPhotoPagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (tripPhotoPagerContainer == null) {
        break missingId;
      }

      id = R.id.trip_pictures_label;
      TextView tripPicturesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tripPicturesLabel == null) {
        break missingId;
      }

      id = R.id.trip_places_label;
      TextView tripPlacesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tripPlacesLabel == null) {
        break missingId;
      }

      id = R.id.trip_places_label_recycler_view;
      AppPlaceList tripPlacesLabelRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tripPlacesLabelRecyclerView == null) {
        break missingId;
      }

      // Reached only after all eight lookups and the nested bind succeeded. The root is cast a
      // second time for the root field.
      return new FragmentTripContentBinding((NestedScrollView) rootView, infoLayout,
          itemDescriptionWebView, itemDetailScrollPanel, binding_nameLayout, tripPanel,
          tripPhotoPagerContainer, tripPicturesLabel, tripPlacesLabel, tripPlacesLabelRecyclerView);
    }
    // For example, if info_layout and item_description_web_view are found but name_layout is not,
    // id holds R.id.name_layout, and the message ends with package:id/name_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
