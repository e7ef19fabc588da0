/*
 * Wraps the navigation layout, giving typed access to the commands pager, an IndicatorView and a
 * CoordinatorLayout under a ConstraintLayout root. Callers either inflate through one of the two
 * inflate methods or call bind on an existing view. bind returns an object only when all three
 * children exist, and otherwise throws naming the first missing id.
 */
package pl.norririo.treespot.baseTreespot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import pl.norririo.treespot.baseTreespot.R;
import pl.norririo.treespot.guideUi.trip.navigation.IndicatorView;

/**
 * Fields are set once by the private constructor, which only bind calls.
 */
public final class FragmentNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 commandsPager;

  @NonNull
  public final IndicatorView indicatorLayout;

  @NonNull
  public final CoordinatorLayout navigationLayout;

  private FragmentNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 commandsPager, @NonNull IndicatorView indicatorLayout,
      @NonNull CoordinatorLayout navigationLayout) {
    this.rootView = rootView;
    this.commandsPager = commandsPager;
    this.indicatorLayout = indicatorLayout;
    this.navigationLayout = navigationLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout's own root as the result; the parent only supplies
    // layout parameters. The addView below, which needs a non-null parent, does the attaching.
    View root = inflater.inflate(R.layout.fragment_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one breaks out and is reported by id.
    int id;
    // Lookups go commands_pager, indicator_layout, navigation_layout, and the first absent one
    // ends the block. For example, if only navigation_layout is missing, the two earlier lookups
    // succeed and the error names navigation_layout.
    missingId: {
      id = R.id.commands_pager;
      ViewPager2 commandsPager = ViewBindings.findChildViewById(rootView, id);
      if (commandsPager == null) {
        break missingId;
      }

      id = R.id.indicator_layout;
      IndicatorView indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.navigation_layout;
      CoordinatorLayout navigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationLayout == null) {
        break missingId;
      }

      return new FragmentNavigationBinding((ConstraintLayout) rootView, commandsPager,
          indicatorLayout, navigationLayout);
    }
    // Converts the failing id, still held in id, to its resource name so the exception message
    // shows which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
