/*
 * Holds typed references to every view of the place-detail screen layout, so callers use fields
 * instead of repeated ID lookups. Callers either inflate the layout through one of the inflate
 * overloads, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * up each required descendant in a fixed order and stops at the first one that is absent, throwing
 * a NullPointerException that names that ID. When every lookup succeeds it hands all references to
 * the private constructor. The title area is wrapped in its own nested binding rather than stored
 * as a plain view.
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

import pl.norririo.treespot.baseTreespot.R;
import pl.norririo.treespot.commonAudio.AudioLayout;
import pl.norririo.treespot.commonModel.model.event.AppEventList;
import pl.norririo.treespot.commonModel.model.trip.AppTripList;

/**
 * Instances come only from bind, because the constructor is private, and every field is final and
 * set exactly once there.
 */
public final class FragmentPlaceDetailBinding implements ViewBinding {
  /**
   * Kept private so callers reach it through getRoot; it is the same object that
   * placeDetailRootView holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AudioLayout audioLayout;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final AppEventList eventsInPlace;

  @NonNull
  public final TextView eventsInPlaceLabel;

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

  @NonNull
  public final TextView placeDescription;

  @NonNull
  public final AppBarLayout placeDetailAppBarLayout;

  @NonNull
  public final CoordinatorLayout placeDetailCoordinator;

  /**
   * Not found by a child lookup: bind fills this by casting the root view itself, so it is the
   * very instance getRoot returns.
   */
  @NonNull
  public final ConstraintLayout placeDetailRootView;

  @NonNull
  public final NestedScrollView placeDetailScroll;

  @NonNull
  public final LinearLayout placeDetailScrollInside;

  @NonNull
  public final FrameLayout placePhotoPagerContainer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppTripList relatedRoutes;

  @NonNull
  public final TextView relatedRoutesLabel;

  /**
   * A nested binding rather than a view; its root is the descendant found under R.id.title_layout,
   * and its own bind decides what it exposes.
   */
  @NonNull
  public final LayoutPlaceDetailNameBinding titleLayout;

  @NonNull
  public final CollapsingToolbarLayout toolbarCollapsing;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so each
   * argument is already checked; the body just stores the references.
   */
  private FragmentPlaceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AudioLayout audioLayout,
      @NonNull BottomAppBar bottomAppBar, @NonNull AppEventList eventsInPlace,
      @NonNull TextView eventsInPlaceLabel, @NonNull ConstraintLayout infoLayout,
      @NonNull FrameLayout itemEmail, @NonNull ImageView itemEmailImg,
      @NonNull TextView itemEmailText, @NonNull FrameLayout itemNavigate,
      @NonNull ImageView itemNavigateImg, @NonNull TextView itemNavigateText,
      @NonNull FrameLayout itemPhone, @NonNull ImageView itemPhoneImg,
      @NonNull TextView itemPhoneText, @NonNull FrameLayout itemWww, @NonNull ImageView itemWwwImg,
      @NonNull TextView itemWwwText, @NonNull TextView placeDescription,
      @NonNull AppBarLayout placeDetailAppBarLayout,
      @NonNull CoordinatorLayout placeDetailCoordinator,
      @NonNull ConstraintLayout placeDetailRootView, @NonNull NestedScrollView placeDetailScroll,
      @NonNull LinearLayout placeDetailScrollInside,
      @NonNull FrameLayout placePhotoPagerContainer, @NonNull ProgressBar progress,
      @NonNull AppTripList relatedRoutes, @NonNull TextView relatedRoutesLabel,
      @NonNull LayoutPlaceDetailNameBinding titleLayout,
      @NonNull CollapsingToolbarLayout toolbarCollapsing) {
    this.rootView = rootView;
    this.audioLayout = audioLayout;
    this.bottomAppBar = bottomAppBar;
    this.eventsInPlace = eventsInPlace;
    this.eventsInPlaceLabel = eventsInPlaceLabel;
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
    this.placeDescription = placeDescription;
    this.placeDetailAppBarLayout = placeDetailAppBarLayout;
    this.placeDetailCoordinator = placeDetailCoordinator;
    this.placeDetailRootView = placeDetailRootView;
    this.placeDetailScroll = placeDetailScroll;
    this.placeDetailScrollInside = placeDetailScrollInside;
    this.placePhotoPagerContainer = placePhotoPagerContainer;
    this.progress = progress;
    this.relatedRoutes = relatedRoutes;
    this.relatedRoutesLabel = relatedRoutesLabel;
    this.titleLayout = titleLayout;
    this.toolbarCollapsing = toolbarCollapsing;
  }

  /**
   * Returns the ConstraintLayout the binding was built on, which is the view to place into a
   * hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container
   * until something adds it.
   */
  @NonNull
  public static FragmentPlaceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater with attach set to false, so there it only supplies
   * layout params; adding the view is done here with addView when asked. parent must be non-null
   * whenever attachToParent is true, or addView is called on null. Binding runs after attaching,
   * on the same root either way.
   */
  @NonNull
  public static FragmentPlaceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_place_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step assigns id before searching, so when a lookup fails and the labeled block is left,
   * id still holds the ID that was missing. Only the first missing view is reported: if both
   * bottom_app_bar and progress were absent, the message would name bottom_app_bar because it is
   * checked earlier. The root must be a ConstraintLayout, or the casts below throw
   * ClassCastException.
   */
  @NonNull
  public static FragmentPlaceDetailBinding bind(@NonNull View rootView) {
    int id;
    // break missingId skips the return and falls through to the error after the block; the block
    // can only end normally through its return statement.
    missingId: {
      id = R.id.audio_layout;
      AudioLayout audioLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioLayout == null) {
        break missingId;
      }

      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.events_in_place;
      AppEventList eventsInPlace = ViewBindings.findChildViewById(rootView, id);
      if (eventsInPlace == null) {
        break missingId;
      }

      id = R.id.events_in_place_label;
      TextView eventsInPlaceLabel = ViewBindings.findChildViewById(rootView, id);
      if (eventsInPlaceLabel == null) {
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

      id = R.id.place_description;
      TextView placeDescription = ViewBindings.findChildViewById(rootView, id);
      if (placeDescription == null) {
        break missingId;
      }

      id = R.id.place_detail_app_bar_layout;
      AppBarLayout placeDetailAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeDetailAppBarLayout == null) {
        break missingId;
      }

      id = R.id.place_detail_coordinator;
      CoordinatorLayout placeDetailCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (placeDetailCoordinator == null) {
        break missingId;
      }

      // Taken straight from the root with a cast, with no lookup and no null check, because the
      // root is already known to be non-null.
      ConstraintLayout placeDetailRootView = (ConstraintLayout) rootView;

      id = R.id.place_detail_scroll;
      NestedScrollView placeDetailScroll = ViewBindings.findChildViewById(rootView, id);
      if (placeDetailScroll == null) {
        break missingId;
      }

      id = R.id.place_detail_scroll_inside;
      LinearLayout placeDetailScrollInside = ViewBindings.findChildViewById(rootView, id);
      if (placeDetailScrollInside == null) {
        break missingId;
      }

      id = R.id.place_photo_pager_container;
      FrameLayout placePhotoPagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (placePhotoPagerContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.relatedRoutes;
      AppTripList relatedRoutes = ViewBindings.findChildViewById(rootView, id);
      if (relatedRoutes == null) {
        break missingId;
      }

      id = R.id.related_routes_label;
      TextView relatedRoutesLabel = ViewBindings.findChildViewById(rootView, id);
      if (relatedRoutesLabel == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Looked up as a plain View because the next line turns it into its own binding instead of
      // storing it directly.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutPlaceDetailNameBinding binding_titleLayout = LayoutPlaceDetailNameBinding.bind(titleLayout);

      id = R.id.toolbar_collapsing;
      CollapsingToolbarLayout toolbarCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCollapsing == null) {
        break missingId;
      }

      // The first argument and placeDetailRootView are the same cast root object, so the root
      // field and placeDetailRootView always match.
      return new FragmentPlaceDetailBinding((ConstraintLayout) rootView, audioLayout, bottomAppBar,
          eventsInPlace, eventsInPlaceLabel, infoLayout, itemEmail, itemEmailImg, itemEmailText,
          itemNavigate, itemNavigateImg, itemNavigateText, itemPhone, itemPhoneImg, itemPhoneText,
          itemWww, itemWwwImg, itemWwwText, placeDescription, placeDetailAppBarLayout,
          placeDetailCoordinator, placeDetailRootView, placeDetailScroll, placeDetailScrollInside,
          placePhotoPagerContainer, progress, relatedRoutes, relatedRoutesLabel,
          binding_titleLayout, toolbarCollapsing);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry name for the
    // message; the exception type is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
