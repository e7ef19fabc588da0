/*
 * Holds typed references to the views of the fragment_favourites layout, including separate place
 * and trip lists, an empty-state image and message, a progress bar and a tab bar. Both inflate
 * overloads end in bind, which finds each required view by id in a fixed order. bind throws an
 * exception naming the first missing id, so no partly filled binding is returned. The root also
 * serves as favouritesRoot, and the tip section is exposed as a nested FavouritesTipBinding built
 * from the view with id tip_root.
 */
package pl.norririo.treespot.baseTreespot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import pl.norririo.treespot.baseTreespot.R;
import pl.norririo.treespot.commonModel.model.place.AppPlaceList;
import pl.norririo.treespot.commonModel.model.trip.AppTripList;
import pl.norririo.treespot.guideUi.databinding.FavouritesTipBinding;

public final class FragmentFavouritesBinding implements ViewBinding {
  /**
   * Same object as favouritesRoot; kept private and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final ImageView favEmptyImage;

  @NonNull
  public final TextView favEmptyMessage;

  /**
   * Custom list view from the shared model module; bind checks only that the id exists and that
   * the view casts to this type, and the same holds for favouritesTripList.
   */
  @NonNull
  public final AppPlaceList favouritesPlaceList;

  @NonNull
  public final ProgressBar favouritesProgress;

  @NonNull
  public final ConstraintLayout favouritesRoot;

  @NonNull
  public final AppTripList favouritesTripList;

  @NonNull
  public final FloatingActionButton mapIcon;

  @NonNull
  public final ImageView navigateBike;

  @NonNull
  public final ImageView navigateFoot;

  @NonNull
  public final AppBarLayout placeDetailAppBarLayout;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Nested binding for the included tip layout, rather than the tip's root view itself.
   */
  @NonNull
  public final FavouritesTipBinding tipRoot;

  @NonNull
  public final CollapsingToolbarLayout toolbarCollapsing;

  /**
   * Stores references without checks, because bind has already rejected any missing view.
   */
  private FragmentFavouritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull ImageView favEmptyImage,
      @NonNull TextView favEmptyMessage, @NonNull AppPlaceList favouritesPlaceList,
      @NonNull ProgressBar favouritesProgress, @NonNull ConstraintLayout favouritesRoot,
      @NonNull AppTripList favouritesTripList, @NonNull FloatingActionButton mapIcon,
      @NonNull ImageView navigateBike, @NonNull ImageView navigateFoot,
      @NonNull AppBarLayout placeDetailAppBarLayout, @NonNull TabLayout tabLayout,
      @NonNull FavouritesTipBinding tipRoot,
      @NonNull CollapsingToolbarLayout toolbarCollapsing) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.favEmptyImage = favEmptyImage;
    this.favEmptyMessage = favEmptyMessage;
    this.favouritesPlaceList = favouritesPlaceList;
    this.favouritesProgress = favouritesProgress;
    this.favouritesRoot = favouritesRoot;
    this.favouritesTripList = favouritesTripList;
    this.mapIcon = mapIcon;
    this.navigateBike = navigateBike;
    this.navigateFoot = navigateFoot;
    this.placeDetailAppBarLayout = placeDetailAppBarLayout;
    this.tabLayout = tabLayout;
    this.tipRoot = tipRoot;
    this.toolbarCollapsing = toolbarCollapsing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; passing parent still lets LayoutInflater give the root
    // layout parameters that match that container.
    View root = inflater.inflate(R.layout.fragment_favourites, parent, false);
    // Needs a non-null parent when true; the view is attached before bind runs, so if bind then
    // throws, the view has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavouritesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Labelled block: a null lookup breaks out with id holding the absent view's id, which skips
    // the return.
    missingId: {
      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.fav_empty_image;
      ImageView favEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (favEmptyImage == null) {
        break missingId;
      }

      id = R.id.fav_empty_message;
      TextView favEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (favEmptyMessage == null) {
        break missingId;
      }

      id = R.id.favourites_place_list;
      AppPlaceList favouritesPlaceList = ViewBindings.findChildViewById(rootView, id);
      if (favouritesPlaceList == null) {
        break missingId;
      }

      id = R.id.favourites_progress;
      ProgressBar favouritesProgress = ViewBindings.findChildViewById(rootView, id);
      if (favouritesProgress == null) {
        break missingId;
      }

      // Not looked up: the root itself is used, so a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      ConstraintLayout favouritesRoot = (ConstraintLayout) rootView;

      id = R.id.favourites_trip_list;
      AppTripList favouritesTripList = ViewBindings.findChildViewById(rootView, id);
      if (favouritesTripList == null) {
        break missingId;
      }

      id = R.id.map_icon;
      FloatingActionButton mapIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapIcon == null) {
        break missingId;
      }

      id = R.id.navigate_bike;
      ImageView navigateBike = ViewBindings.findChildViewById(rootView, id);
      if (navigateBike == null) {
        break missingId;
      }

      id = R.id.navigate_foot;
      ImageView navigateFoot = ViewBindings.findChildViewById(rootView, id);
      if (navigateFoot == null) {
        break missingId;
      }

      id = R.id.place_detail_app_bar_layout;
      AppBarLayout placeDetailAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeDetailAppBarLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tip_root;
      // Found as a plain View, because FavouritesTipBinding.bind takes the root of the included
      // layout.
      View tipRoot = ViewBindings.findChildViewById(rootView, id);
      if (tipRoot == null) {
        break missingId;
      }
      // Built before toolbar_collapsing is looked up, so any exception from this nested bind is
      // raised before that lookup.
      FavouritesTipBinding binding_tipRoot = FavouritesTipBinding.bind(tipRoot);

      id = R.id.toolbar_collapsing;
      CollapsingToolbarLayout toolbarCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCollapsing == null) {
        break missingId;
      }

      return new FragmentFavouritesBinding((ConstraintLayout) rootView, bottomAppBar, favEmptyImage,
          favEmptyMessage, favouritesPlaceList, favouritesProgress, favouritesRoot,
          favouritesTripList, mapIcon, navigateBike, navigateFoot, placeDetailAppBarLayout,
          tabLayout, binding_tipRoot, toolbarCollapsing);
    }
    // Example: if tab_layout is absent, every earlier lookup passes, id holds R.id.tab_layout, and
    // the message ends with its full resource name of the form package:id/tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
