/*
 * Holds typed references to the four required views of the fragment_event_modifiers layout: a
 * category hierarchy list, a sort group and two buttons. Inflating goes through bind, which looks
 * up each view by id in a fixed order. bind throws an exception naming the first id it cannot
 * find, so every field of a finished instance is set.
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

public final class FragmentEventModifiersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CategoryHierarchyList categoriesLayout;

  @NonNull
  public final MaterialButton eventModifiersClearButton;

  @NonNull
  public final CheckableTextGroup eventModifiersSortLayout;

  @NonNull
  public final MaterialButton modifiersConfirm;

  /**
   * Only bind calls this, after all four lookups have succeeded.
   */
  private FragmentEventModifiersBinding(@NonNull ConstraintLayout rootView,
      @NonNull CategoryHierarchyList categoriesLayout,
      @NonNull MaterialButton eventModifiersClearButton,
      @NonNull CheckableTextGroup eventModifiersSortLayout,
      @NonNull MaterialButton modifiersConfirm) {
    this.rootView = rootView;
    this.categoriesLayout = categoriesLayout;
    this.eventModifiersClearButton = eventModifiersClearButton;
    this.eventModifiersSortLayout = eventModifiersSortLayout;
    this.modifiersConfirm = modifiersConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventModifiersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventModifiersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and attaches manually below, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_event_modifiers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventModifiersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out here with id holding that view's id; for example, if only
    // modifiers_confirm is missing, the first three lookups pass and the message names
    // modifiers_confirm.
    missingId: {
      id = R.id.categories_layout;
      CategoryHierarchyList categoriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoriesLayout == null) {
        break missingId;
      }

      id = R.id.event_modifiers_clear_button;
      MaterialButton eventModifiersClearButton = ViewBindings.findChildViewById(rootView, id);
      if (eventModifiersClearButton == null) {
        break missingId;
      }

      id = R.id.event_modifiers_sort_layout;
      CheckableTextGroup eventModifiersSortLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventModifiersSortLayout == null) {
        break missingId;
      }

      id = R.id.modifiers_confirm;
      MaterialButton modifiersConfirm = ViewBindings.findChildViewById(rootView, id);
      if (modifiersConfirm == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast, or a ClassCastException is raised even
      // though every lookup passed.
      return new FragmentEventModifiersBinding((ConstraintLayout) rootView, categoriesLayout,
          eventModifiersClearButton, eventModifiersSortLayout, modifiersConfirm);
    }
    // Turns the recorded id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
