/*
 * Gives typed access to the fragment_article_detail layout, whose ConstraintLayout root holds the
 * views of an article detail screen. These views are an app bar with a collapsing toolbar, a
 * coordinator, a frame for a photo pager, a nested scroll view with a linear content area, name
 * and description text, a progress bar and a bottom app bar. The inflate overloads create the tree
 * and pass it to bind. bind resolves the ten children by ID in field order and casts the root in
 * between. bind then returns all of them in one binding. The first missing child stops bind with a
 * NullPointerException carrying that child's resource name.
 */
package pl.norririo.treespot.baseTreespot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class FragmentArticleDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout articleDetailAppBarLayout;

  @NonNull
  public final CoordinatorLayout articleDetailCoordinator;

  /**
   * Same object as rootView, because bind passes the cast root for both. It is exposed here so
   * callers can treat the root like any other named view.
   */
  @NonNull
  public final ConstraintLayout articleDetailRootView;

  @NonNull
  public final LinearLayout articleDetailScrollInside;

  @NonNull
  public final FrameLayout articlePhotoPagerContainer;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView name;

  @NonNull
  public final NestedScrollView placeDetailScroll;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final CollapsingToolbarLayout toolbarCollapsing;

  /**
   * The parameters follow the field order exactly. Every field is final, so the views fixed here
   * cannot be swapped for the binding's lifetime.
   */
  private FragmentArticleDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout articleDetailAppBarLayout,
      @NonNull CoordinatorLayout articleDetailCoordinator,
      @NonNull ConstraintLayout articleDetailRootView,
      @NonNull LinearLayout articleDetailScrollInside,
      @NonNull FrameLayout articlePhotoPagerContainer, @NonNull BottomAppBar bottomAppBar,
      @NonNull TextView description, @NonNull TextView name,
      @NonNull NestedScrollView placeDetailScroll, @NonNull ProgressBar progress,
      @NonNull CollapsingToolbarLayout toolbarCollapsing) {
    this.rootView = rootView;
    this.articleDetailAppBarLayout = articleDetailAppBarLayout;
    this.articleDetailCoordinator = articleDetailCoordinator;
    this.articleDetailRootView = articleDetailRootView;
    this.articleDetailScrollInside = articleDetailScrollInside;
    this.articlePhotoPagerContainer = articlePhotoPagerContainer;
    this.bottomAppBar = bottomAppBar;
    this.description = description;
    this.name = name;
    this.placeDetailScroll = placeDetailScroll;
    this.progress = progress;
    this.toolbarCollapsing = toolbarCollapsing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout params that match it. The
    // explicit addView that follows requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_article_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Ten lookups run in field order and stop at the first null. For example, if the layout lacked
    // both bottom_app_bar and progress, the first four lookups would succeed. The break at
    // bottom_app_bar would leave id at R.id.bottom_app_bar, so only that ID is reported. progress
    // is never checked.
    missingId: {
      id = R.id.article_detail_app_bar_layout;
      AppBarLayout articleDetailAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleDetailAppBarLayout == null) {
        break missingId;
      }

      id = R.id.article_detail_coordinator;
      CoordinatorLayout articleDetailCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (articleDetailCoordinator == null) {
        break missingId;
      }

      // The root is cast between the coordinator and scroll-content lookups. A wrong root type
      // therefore throws ClassCastException only if the app bar and coordinator were found first.
      ConstraintLayout articleDetailRootView = (ConstraintLayout) rootView;

      id = R.id.article_detail_scroll_inside;
      LinearLayout articleDetailScrollInside = ViewBindings.findChildViewById(rootView, id);
      if (articleDetailScrollInside == null) {
        break missingId;
      }

      id = R.id.article_photo_pager_container;
      FrameLayout articlePhotoPagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (articlePhotoPagerContainer == null) {
        break missingId;
      }

      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // If several views under the root share this ID, the lookup returns the first match in
      // traversal order.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.place_detail_scroll;
      NestedScrollView placeDetailScroll = ViewBindings.findChildViewById(rootView, id);
      if (placeDetailScroll == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar_collapsing;
      // Like every lookup here, the result is cast to the declared type at assignment. A view of
      // another class with this ID throws ClassCastException instead of the missing-view error.
      CollapsingToolbarLayout toolbarCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCollapsing == null) {
        break missingId;
      }

      // The arguments must keep the constructor's order. description and name are both TextViews
      // and sit side by side, so swapping them would compile and silently cross the two fields.
      return new FragmentArticleDetailBinding((ConstraintLayout) rootView, articleDetailAppBarLayout,
          articleDetailCoordinator, articleDetailRootView, articleDetailScrollInside,
          articlePhotoPagerContainer, bottomAppBar, description, name, placeDetailScroll, progress,
          toolbarCollapsing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
