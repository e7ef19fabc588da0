/*
 * Gives typed access to the views of the activity_intro layout, whose root is a CoordinatorLayout
 * holding a bottom-sheet frame and a frame that serves as the intro fragment container. The
 * inflate overloads create the tree and pass it to bind. bind resolves both frames by ID and
 * returns the finished binding. If either frame is missing, bind throws a NullPointerException
 * carrying the resource name of the missing one. The exposed root field and getRoot both refer to
 * the single root view.
 */
package pl.norririo.treespot.baseTreespot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.baseTreespot.R;

public final class ActivityIntroBinding implements ViewBinding {
  /**
   * Set to the same object as appIntroRoot, because bind passes the cast root for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout appIntroRoot;

  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final FrameLayout introFragmentContainer;

  private ActivityIntroBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout appIntroRoot, @NonNull FrameLayout bottomSheet,
      @NonNull FrameLayout introFragmentContainer) {
    this.rootView = rootView;
    this.appIntroRoot = appIntroRoot;
    this.bottomSheet = bottomSheet;
    this.introFragmentContainer = introFragmentContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent the inflater only borrows it for layout params. When attachToParent
    // is true, parent is required, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of the wrong type fails with
      // ClassCastException before any missing-view check.
      CoordinatorLayout appIntroRoot = (CoordinatorLayout) rootView;

      // Lookups run in field order. If both frames are absent, the error names bottom_sheet.
      id = R.id.bottom_sheet;
      FrameLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.intro_fragment_container;
      FrameLayout introFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (introFragmentContainer == null) {
        break missingId;
      }

      return new ActivityIntroBinding((CoordinatorLayout) rootView, appIntroRoot, bottomSheet,
          introFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
