/*
 * Holds typed references to the four views of the place-modifiers layout, the category list, the
 * sort group and the confirm and clear buttons. The inflate overloads create the view tree and
 * then call bind. bind looks up each view in a fixed order and throws a NullPointerException
 * naming the first ID it cannot find; otherwise it builds the binding on the cast ConstraintLayout
 * root.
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
import pl.norririo.treespot.commonUi.checkableText.CheckableTextGroup;
import pl.norririo.treespot.componentCategories.CategoryHierarchyList;

/**
 * Created only by bind, because the constructor is private, and all fields are final.
 */
public final class FragmentPlaceModifiersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CategoryHierarchyList categoriesLayout;

  @NonNull
  public final MaterialButton modifiersConfirm;

  @NonNull
  public final MaterialButton placeModifiersClearButton;

  @NonNull
  public final CheckableTextGroup placeModifiersSortLayout;

  private FragmentPlaceModifiersBinding(@NonNull ConstraintLayout rootView,
      @NonNull CategoryHierarchyList categoriesLayout, @NonNull MaterialButton modifiersConfirm,
      @NonNull MaterialButton placeModifiersClearButton,
      @NonNull CheckableTextGroup placeModifiersSortLayout) {
    this.rootView = rootView;
    this.categoriesLayout = categoriesLayout;
    this.modifiersConfirm = modifiersConfirm;
    this.placeModifiersClearButton = placeModifiersClearButton;
    this.placeModifiersSortLayout = placeModifiersSortLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given parent layout params.
   */
  @NonNull
  public static FragmentPlaceModifiersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout params; attaching is done separately by
   * addView, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static FragmentPlaceModifiersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_place_modifiers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is assigned before each search, so when the block is left it still holds the missing ID.
   * If, say, both modifiers_confirm and place_modifiers_sort_layout were absent, only
   * modifiers_confirm would be reported, since it is checked first. The root must be a
   * ConstraintLayout for the final cast.
   */
  @NonNull
  public static FragmentPlaceModifiersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.categories_layout;
      CategoryHierarchyList categoriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoriesLayout == null) {
        break missingId;
      }

      id = R.id.modifiers_confirm;
      MaterialButton modifiersConfirm = ViewBindings.findChildViewById(rootView, id);
      if (modifiersConfirm == null) {
        break missingId;
      }

      id = R.id.place_modifiers_clear_button;
      MaterialButton placeModifiersClearButton = ViewBindings.findChildViewById(rootView, id);
      if (placeModifiersClearButton == null) {
        break missingId;
      }

      id = R.id.place_modifiers_sort_layout;
      CheckableTextGroup placeModifiersSortLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeModifiersSortLayout == null) {
        break missingId;
      }

      return new FragmentPlaceModifiersBinding((ConstraintLayout) rootView, categoriesLayout,
          modifiersConfirm, placeModifiersClearButton, placeModifiersSortLayout);
    }
    // Reached only through break missingId; getResourceName gives the readable name of the failing
    // ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
