/*
 * Wraps the map place-modifiers layout, exposing its category list and two buttons as typed
 * fields. Both inflate methods end in bind, which looks up the three children under a
 * ConstraintLayout root. It creates the immutable object only when all three are present, and
 * otherwise throws with the name of the first missing id.
 */
package pl.norririo.treespot.baseTreespot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.norririo.treespot.baseTreespot.R;
import pl.norririo.treespot.componentCategories.CategoryHierarchyList;

/**
 * Only bind constructs instances, so the public fields are never null once an object exists.
 */
public final class FragmentMapPlaceModifiersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CategoryHierarchyList categoriesLayout;

  @NonNull
  public final MaterialButton mapPlaceModifiersClearButton;

  @NonNull
  public final MaterialButton modifiersConfirm;

  private FragmentMapPlaceModifiersBinding(@NonNull ConstraintLayout rootView,
      @NonNull CategoryHierarchyList categoriesLayout,
      @NonNull MaterialButton mapPlaceModifiersClearButton,
      @NonNull MaterialButton modifiersConfirm) {
    this.rootView = rootView;
    this.categoriesLayout = categoriesLayout;
    this.mapPlaceModifiersClearButton = mapPlaceModifiersClearButton;
    this.modifiersConfirm = modifiersConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapPlaceModifiersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapPlaceModifiersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the layout's own view; the parent, if
    // given, only supplies layout parameters. The addView below attaches when asked and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_map_place_modifiers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapPlaceModifiersBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one breaks out and is reported by id.
    int id;
    // Lookups run in field order, so if several children are missing the error names the earliest,
    // for example categories_layout before modifiers_confirm.
    missingId: {
      id = R.id.categories_layout;
      CategoryHierarchyList categoriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoriesLayout == null) {
        break missingId;
      }

      id = R.id.map_place_modifiers_clear_button;
      MaterialButton mapPlaceModifiersClearButton = ViewBindings.findChildViewById(rootView, id);
      if (mapPlaceModifiersClearButton == null) {
        break missingId;
      }

      id = R.id.modifiers_confirm;
      MaterialButton modifiersConfirm = ViewBindings.findChildViewById(rootView, id);
      if (modifiersConfirm == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; another root type fails here
      // with ClassCastException after all three lookups.
      return new FragmentMapPlaceModifiersBinding((ConstraintLayout) rootView, categoriesLayout,
          mapPlaceModifiersClearButton, modifiersConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
