/*
 * Holds typed references to the views of the fragment_event_detail layout, so callers can reach
 * them without repeated lookups. Both inflate overloads create the layout and pass its root to
 * bind, and bind can also be called directly on a view that is already inflated. bind looks up
 * each required child by id in a fixed order and fails on the first one that is absent. The
 * private constructor only stores what bind found, so every field of a finished instance is set,
 * and the included title section is exposed as its own nested binding rather than as a raw view.
 */
package pl.norririo.treespot.baseTreespot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pl.norririo.treespot.baseTreespot.R;
import pl.norririo.treespot.commonModel.model.place.AppPlaceList;
import pl.norririo.treespot.componentEvent.databinding.LayoutEventDetailNameBinding;

/**
 * Instances never change: every field is final and is assigned once by the private constructor,
 * which only bind calls.
 */
public final class FragmentEventDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and returned by getRoot; it is the same object as
   * eventDetailRootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final TextView eventDescription;

  @NonNull
  public final AppBarLayout eventDetailAppBarLayout;

  @NonNull
  public final CoordinatorLayout eventDetailCoordinator;

  @NonNull
  public final ProgressBar eventDetailProgress;

  @NonNull
  public final ConstraintLayout eventDetailRootView;

  @NonNull
  public final NestedScrollView eventDetailScroll;

  @NonNull
  public final LinearLayout eventDetailScrollInside;

  @NonNull
  public final FloatingActionButton eventFavouritesButton;

  @NonNull
  public final FrameLayout eventPhotoPagerContainer;

  /**
   * Custom view type from the shared model module; bind only checks that a view with this id
   * exists and that it casts to this type.
   */
  @NonNull
  public final AppPlaceList eventRelatedPlaces;

  @NonNull
  public final TextView eventRelatedPlacesLabel;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final FrameLayout itemEmail;

  @NonNull
  public final ImageView itemEmailImg;

  @NonNull
  public final TextView itemEmailText;

  @NonNull
  public final FrameLayout itemNavigate;

  @NonNull
  public final ImageView itemNavigateImg;

  @NonNull
  public final TextView itemNavigateText;

  @NonNull
  public final FrameLayout itemPhone;

  @NonNull
  public final ImageView itemPhoneImg;

  @NonNull
  public final TextView itemPhoneText;

  @NonNull
  public final FrameLayout itemWww;

  @NonNull
  public final ImageView itemWwwImg;

  @NonNull
  public final TextView itemWwwText;

  /**
   * Binding of the included title section, built by bind from the view with id title_layout, so
   * its inner views are reached through this object.
   */
  @NonNull
  public final LayoutEventDetailNameBinding titleLayout;

  @NonNull
  public final CollapsingToolbarLayout toolbarCollapsing;

  /**
   * Stores already resolved references without checking them, because bind has already rejected
   * every null lookup before calling this.
   */
  private FragmentEventDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull TextView eventDescription,
      @NonNull AppBarLayout eventDetailAppBarLayout, @NonNull CoordinatorLayout eventDetailCoordinator,
      @NonNull ProgressBar eventDetailProgress, @NonNull ConstraintLayout eventDetailRootView,
      @NonNull NestedScrollView eventDetailScroll, @NonNull LinearLayout eventDetailScrollInside,
      @NonNull FloatingActionButton eventFavouritesButton,
      @NonNull FrameLayout eventPhotoPagerContainer, @NonNull AppPlaceList eventRelatedPlaces,
      @NonNull TextView eventRelatedPlacesLabel, @NonNull ConstraintLayout infoLayout,
      @NonNull FrameLayout itemEmail, @NonNull ImageView itemEmailImg, @NonNull TextView itemEmailText,
      @NonNull FrameLayout itemNavigate, @NonNull ImageView itemNavigateImg,
      @NonNull TextView itemNavigateText, @NonNull FrameLayout itemPhone,
      @NonNull ImageView itemPhoneImg, @NonNull TextView itemPhoneText,
      @NonNull FrameLayout itemWww, @NonNull ImageView itemWwwImg, @NonNull TextView itemWwwText,
      @NonNull LayoutEventDetailNameBinding titleLayout,
      @NonNull CollapsingToolbarLayout toolbarCollapsing) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.eventDescription = eventDescription;
    this.eventDetailAppBarLayout = eventDetailAppBarLayout;
    this.eventDetailCoordinator = eventDetailCoordinator;
    this.eventDetailProgress = eventDetailProgress;
    this.eventDetailRootView = eventDetailRootView;
    this.eventDetailScroll = eventDetailScroll;
    this.eventDetailScrollInside = eventDetailScrollInside;
    this.eventFavouritesButton = eventFavouritesButton;
    this.eventPhotoPagerContainer = eventPhotoPagerContainer;
    this.eventRelatedPlaces = eventRelatedPlaces;
    this.eventRelatedPlacesLabel = eventRelatedPlacesLabel;
    this.infoLayout = infoLayout;
    this.itemEmail = itemEmail;
    this.itemEmailImg = itemEmailImg;
    this.itemEmailText = itemEmailText;
    this.itemNavigate = itemNavigate;
    this.itemNavigateImg = itemNavigateImg;
    this.itemNavigateText = itemNavigateText;
    this.itemPhone = itemPhone;
    this.itemPhoneImg = itemPhoneImg;
    this.itemPhoneText = itemPhoneText;
    this.itemWww = itemWww;
    this.itemWwwImg = itemWwwImg;
    this.itemWwwText = itemWwwText;
    this.titleLayout = titleLayout;
    this.toolbarCollapsing = toolbarCollapsing;
  }

  /**
   * Returns the same ConstraintLayout that eventDetailRootView holds.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false; parent is passed only so LayoutInflater can build
    // layout parameters suited to it, and attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_event_detail, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; the
    // root is added after inflation and before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required view under rootView and fails with the name of the first absent id;
   * rootView must be a ConstraintLayout, since it is cast to one for both the root field and
   * eventDetailRootView.
   */
  @NonNull
  public static FragmentEventDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Labelled block: any failed lookup breaks out to the throw below with id still holding the id
    // that was not found, and reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.bottom_app_bar;
      // The assignment casts the result of findChildViewById, so a view of another type under this
      // id raises ClassCastException instead of reaching the null check.
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.event_description;
      TextView eventDescription = ViewBindings.findChildViewById(rootView, id);
      if (eventDescription == null) {
        break missingId;
      }

      id = R.id.event_detail_app_bar_layout;
      AppBarLayout eventDetailAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailAppBarLayout == null) {
        break missingId;
      }

      id = R.id.event_detail_coordinator;
      CoordinatorLayout eventDetailCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailCoordinator == null) {
        break missingId;
      }

      id = R.id.event_detail_progress;
      ProgressBar eventDetailProgress = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailProgress == null) {
        break missingId;
      }

      // No lookup here: the layout root itself fills this role, so this field and rootView are one
      // object, and a root that is not a ConstraintLayout fails with ClassCastException.
      ConstraintLayout eventDetailRootView = (ConstraintLayout) rootView;

      id = R.id.event_detail_scroll;
      NestedScrollView eventDetailScroll = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailScroll == null) {
        break missingId;
      }

      id = R.id.event_detail_scroll_inside;
      LinearLayout eventDetailScrollInside = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailScrollInside == null) {
        break missingId;
      }

      id = R.id.event_favourites_button;
      FloatingActionButton eventFavouritesButton = ViewBindings.findChildViewById(rootView, id);
      if (eventFavouritesButton == null) {
        break missingId;
      }

      id = R.id.event_photo_pager_container;
      FrameLayout eventPhotoPagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventPhotoPagerContainer == null) {
        break missingId;
      }

      id = R.id.event_related_places;
      AppPlaceList eventRelatedPlaces = ViewBindings.findChildViewById(rootView, id);
      if (eventRelatedPlaces == null) {
        break missingId;
      }

      id = R.id.event_related_places_label;
      TextView eventRelatedPlacesLabel = ViewBindings.findChildViewById(rootView, id);
      if (eventRelatedPlacesLabel == null) {
        break missingId;
      }

      id = R.id.info_layout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.item_email;
      FrameLayout itemEmail = ViewBindings.findChildViewById(rootView, id);
      if (itemEmail == null) {
        break missingId;
      }

      id = R.id.item_email_img;
      ImageView itemEmailImg = ViewBindings.findChildViewById(rootView, id);
      if (itemEmailImg == null) {
        break missingId;
      }

      id = R.id.item_email_text;
      TextView itemEmailText = ViewBindings.findChildViewById(rootView, id);
      if (itemEmailText == null) {
        break missingId;
      }

      id = R.id.item_navigate;
      FrameLayout itemNavigate = ViewBindings.findChildViewById(rootView, id);
      if (itemNavigate == null) {
        break missingId;
      }

      id = R.id.item_navigate_img;
      ImageView itemNavigateImg = ViewBindings.findChildViewById(rootView, id);
      if (itemNavigateImg == null) {
        break missingId;
      }

      id = R.id.item_navigate_text;
      TextView itemNavigateText = ViewBindings.findChildViewById(rootView, id);
      if (itemNavigateText == null) {
        break missingId;
      }

      id = R.id.item_phone;
      FrameLayout itemPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemPhone == null) {
        break missingId;
      }

      id = R.id.item_phone_img;
      ImageView itemPhoneImg = ViewBindings.findChildViewById(rootView, id);
      if (itemPhoneImg == null) {
        break missingId;
      }

      id = R.id.item_phone_text;
      TextView itemPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (itemPhoneText == null) {
        break missingId;
      }

      id = R.id.item_www;
      FrameLayout itemWww = ViewBindings.findChildViewById(rootView, id);
      if (itemWww == null) {
        break missingId;
      }

      id = R.id.item_www_img;
      ImageView itemWwwImg = ViewBindings.findChildViewById(rootView, id);
      if (itemWwwImg == null) {
        break missingId;
      }

      id = R.id.item_www_text;
      TextView itemWwwText = ViewBindings.findChildViewById(rootView, id);
      if (itemWwwText == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Looked up as a plain View because only the nested binding needs its concrete contents.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Wraps the found view in the title section's own binding; this runs before
      // toolbar_collapsing is checked, so any exception from it comes first.
      LayoutEventDetailNameBinding binding_titleLayout = LayoutEventDetailNameBinding.bind(titleLayout);

      id = R.id.toolbar_collapsing;
      CollapsingToolbarLayout toolbarCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCollapsing == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; rootView is cast again for the
      // private root field.
      return new FragmentEventDetailBinding((ConstraintLayout) rootView, bottomAppBar,
          eventDescription, eventDetailAppBarLayout, eventDetailCoordinator, eventDetailProgress,
          eventDetailRootView, eventDetailScroll, eventDetailScrollInside, eventFavouritesButton,
          eventPhotoPagerContainer, eventRelatedPlaces, eventRelatedPlacesLabel, infoLayout,
          itemEmail, itemEmailImg, itemEmailText, itemNavigate, itemNavigateImg, itemNavigateText,
          itemPhone, itemPhoneImg, itemPhoneText, itemWww, itemWwwImg, itemWwwText,
          binding_titleLayout, toolbarCollapsing);
    }
    // Example: if bottom_app_bar and event_description are found but event_detail_app_bar_layout
    // is not, id still holds R.id.event_detail_app_bar_layout, and getResourceName turns it into a
    // full name of the form package:id/event_detail_app_bar_layout for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException reports the absent view, so callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
