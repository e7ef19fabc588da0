/*
 * Gives typed access to the activity_main_map layout, whose root is a DrawerLayout. The root holds
 * a bottom-sheet frame, the drawer content and a frame that serves as the main map fragment
 * container. The inflate overloads create the tree from the layout and pass it to bind. bind looks
 * up the children in field order and casts the root in place. It wraps the drawer view in its own
 * binding, then returns one object exposing all of them. The first child that cannot be found
 * stops bind, which throws a NullPointerException carrying that child's resource name.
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

public final class ActivityMainMapBinding implements ViewBinding {
  /**
   * Same object as cumulativeMapRoot, because bind passes the cast root for both.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final DrawerLayout cumulativeMapRoot;

  @NonNull
  public final LayoutDrawerBinding layoutDrawer;

  @NonNull
  public final FrameLayout mainMapFragmentContainer;

  private ActivityMainMapBinding(@NonNull DrawerLayout rootView,
      @NonNull FrameLayout bottomSheet, @NonNull DrawerLayout cumulativeMapRoot,
      @NonNull LayoutDrawerBinding layoutDrawer,
      @NonNull FrameLayout mainMapFragmentContainer) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.cumulativeMapRoot = cumulativeMapRoot;
    this.layoutDrawer = layoutDrawer;
    this.mainMapFragmentContainer = mainMapFragmentContainer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the next step, so the inflater uses parent only for layout params.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainMapBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_sheet;
      FrameLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      // The root is cast here, after the bottom-sheet lookup. If both checks would fail, a missing
      // bottom_sheet is reported first and the ClassCastException for a non-DrawerLayout root
      // comes second.
      DrawerLayout cumulativeMapRoot = (DrawerLayout) rootView;

      id = R.id.layout_drawer;
      View layoutDrawer = ViewBindings.findChildViewById(rootView, id);
      if (layoutDrawer == null) {
        break missingId;
      }
      // The nested binding is built before the container lookup. Any exception from
      // LayoutDrawerBinding.bind therefore surfaces before main_map_fragment_container is checked.
      LayoutDrawerBinding binding_layoutDrawer = LayoutDrawerBinding.bind(layoutDrawer);

      id = R.id.main_map_fragment_container;
      FrameLayout mainMapFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainMapFragmentContainer == null) {
        break missingId;
      }

      return new ActivityMainMapBinding((DrawerLayout) rootView, bottomSheet, cumulativeMapRoot,
          binding_layoutDrawer, mainMapFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
