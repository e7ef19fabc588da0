/*
 * Gives typed access to the views of the activity_app layout, whose root is a DrawerLayout. Both
 * inflate overloads build the view tree from that layout and hand it to bind. bind can also be
 * called directly on a tree that was already inflated. bind looks up each required child by ID and
 * returns one object holding the root, a bottom-sheet frame and a nested binding for the drawer
 * content. If a child is absent, bind throws a NullPointerException naming the first missing ID.
 */
package pl.norririo.treespot.baseTreespot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.baseTreespot.R;
import pl.norririo.treespot.commonUi.databinding.LayoutDrawerBinding;

public final class ActivityAppBinding implements ViewBinding {
  /**
   * This is the same object as appRoot, because bind passes the cast root for both; getRoot
   * returns it.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout appRoot;

  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final LayoutDrawerBinding layoutDrawer;

  private ActivityAppBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout appRoot,
      @NonNull FrameLayout bottomSheet, @NonNull LayoutDrawerBinding layoutDrawer) {
    this.rootView = rootView;
    this.appRoot = appRoot;
    this.bottomSheet = bottomSheet;
    this.layoutDrawer = layoutDrawer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done by hand below, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The root is taken as it is rather than looked up, so it can never be missing. The cast
      // throws ClassCastException if the layout's root is not a DrawerLayout.
      DrawerLayout appRoot = (DrawerLayout) rootView;

      id = R.id.bottom_sheet;
      FrameLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.layout_drawer;
      View layoutDrawer = ViewBindings.findChildViewById(rootView, id);
      if (layoutDrawer == null) {
        break missingId;
      }
      // The found view is handed to LayoutDrawerBinding.bind, and the result is exposed as the
      // layoutDrawer field instead of the raw view.
      LayoutDrawerBinding binding_layoutDrawer = LayoutDrawerBinding.bind(layoutDrawer);

      return new ActivityAppBinding((DrawerLayout) rootView, appRoot, bottomSheet,
          binding_layoutDrawer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
