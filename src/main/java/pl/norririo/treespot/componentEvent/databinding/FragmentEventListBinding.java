/*
 * Binds the event list screen: a ConstraintLayout root holding a bottom app bar, an empty-list
 * label, an AppEventList, a CollapsingFilterView and a calendar button. Both inflate overloads
 * inflate the layout detached, attach it to a parent only on request, and pass the root to bind.
 * bind looks up the five children by ID and reports the first one missing. The evensRoot field is
 * not looked up by ID; it is the root view itself.
 */
package pl.norririo.treespot.componentEvent.databinding;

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

import pl.norririo.treespot.commonModel.model.event.AppEventList;
import pl.norririo.treespot.commonUi.CollapsingFilterView;
import pl.norririo.treespot.componentEvent.R;

public final class FragmentEventListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final TextView emptyList;

  /**
   * Refers to the same object that getRoot returns, typed as ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout evensRoot;

  @NonNull
  public final AppEventList eventsEventList;

  @NonNull
  public final CollapsingFilterView filterView;

  @NonNull
  public final FloatingActionButton openCalendar;

  private FragmentEventListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull TextView emptyList,
      @NonNull ConstraintLayout evensRoot, @NonNull AppEventList eventsEventList,
      @NonNull CollapsingFilterView filterView, @NonNull FloatingActionButton openCalendar) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.emptyList = emptyList;
    this.evensRoot = evensRoot;
    this.eventsEventList = eventsEventList;
    this.filterView = filterView;
    this.openCalendar = openCalendar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root comes back standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching afterwards lets bind run on the layout's own
    // root; passing true would make inflate return parent instead.
    View root = inflater.inflate(R.layout.fragment_event_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventListBinding bind(@NonNull View rootView) {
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

      // The root is cast rather than searched for, because findChildViewById looks only below
      // rootView. A root that is not a ConstraintLayout throws ClassCastException here, before the
      // later lookups run.
      ConstraintLayout evensRoot = (ConstraintLayout) rootView;

      id = R.id.events_event_list;
      AppEventList eventsEventList = ViewBindings.findChildViewById(rootView, id);
      if (eventsEventList == null) {
        break missingId;
      }

      id = R.id.filter_view;
      CollapsingFilterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.open_calendar;
      FloatingActionButton openCalendar = ViewBindings.findChildViewById(rootView, id);
      if (openCalendar == null) {
        break missingId;
      }

      return new FragmentEventListBinding((ConstraintLayout) rootView, bottomAppBar, emptyList,
          evensRoot, eventsEventList, filterView, openCalendar);
    }
    // Reached only through a break, with id holding the last ID assigned. For example, when the
    // filter is the first absent child, id is R.id.filter_view and the message ends in
    // id/filter_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
