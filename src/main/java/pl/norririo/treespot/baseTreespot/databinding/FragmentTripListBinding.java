/*
 * Holds typed references to the trip list screen under a ConstraintLayout root: a bottom app bar,
 * an empty-list text, a collapsing filter view, a map button and a custom trip list. Both inflate
 * overloads end in bind. bind looks up the five children by id and builds the instance, or throws
 * an exception naming the first one that is absent.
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

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pl.norririo.treespot.baseTreespot.R;
import pl.norririo.treespot.commonModel.model.trip.AppTripList;
import pl.norririo.treespot.commonUi.CollapsingFilterView;

public final class FragmentTripListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final TextView emptyList;

  @NonNull
  public final CollapsingFilterView filterView;

  @NonNull
  public final FloatingActionButton openMap;

  @NonNull
  public final AppTripList recyclerView;

  /**
   * Private, so instances come only from bind after all five views were found.
   */
  private FragmentTripListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull TextView emptyList,
      @NonNull CollapsingFilterView filterView, @NonNull FloatingActionButton openMap,
      @NonNull AppTripList recyclerView) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.emptyList = emptyList;
    this.filterView = filterView;
    this.openMap = openMap;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static FragmentTripListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets matching layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_trip_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs five lookups in a fixed order. id is updated before each one so that an early exit
   * reports the right name.
   */
  @NonNull
  public static FragmentTripListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported below by its resource name.
    int id;
    missingId: {
      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.empty_list;
      TextView emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.filter_view;
      CollapsingFilterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.open_map;
      FloatingActionButton openMap = ViewBindings.findChildViewById(rootView, id);
      if (openMap == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // A view under this id that is not the project's trip list class fails with
      // ClassCastException here rather than being reported as missing.
      AppTripList recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new FragmentTripListBinding((ConstraintLayout) rootView, bottomAppBar, emptyList,
          filterView, openMap, recyclerView);
    }
    // For example, if bottom_app_bar is found but empty_list is not, id holds R.id.empty_list, and
    // the message ends with package:id/empty_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
