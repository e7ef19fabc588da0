/*
 * Holds typed references to the trip filter screen under a ConstraintLayout root. That screen has
 * a category hierarchy list, two range pickers with their labels, a sort group, and clear and
 * confirm buttons. Both inflate overloads end in bind. bind finds nine children by id in a fixed
 * order and stops at the first one that is absent. Several fields share a class, so only their ids
 * tell them apart.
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

import com.google.android.material.button.MaterialButton;

import pl.norririo.treespot.baseTreespot.R;
import pl.norririo.treespot.commonUi.checkableText.CheckableTextGroup;
import pl.norririo.treespot.componentCategories.CategoryHierarchyList;
import pl.norririo.treespot.guideUi.trip.tripDistancePicker.ProgressRangePicker;

public final class FragmentTripModifiersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CategoryHierarchyList tripCategoriesLayout;

  /**
   * Same class as tripRangePicker. The two are distinguished only by the id used in bind, so
   * swapping ids in the layout would bind them to each other without any error.
   */
  @NonNull
  public final ProgressRangePicker tripDurationPicker;

  @NonNull
  public final TextView tripDurationPickerLabel;

  @NonNull
  public final TextView tripModifiersCategoriesLabel;

  /**
   * Same class as tripModifiersConfirm. Which button lands in which field depends only on its id.
   */
  @NonNull
  public final MaterialButton tripModifiersClearButton;

  @NonNull
  public final MaterialButton tripModifiersConfirm;

  @NonNull
  public final CheckableTextGroup tripModifiersSortLayout;

  @NonNull
  public final ProgressRangePicker tripRangePicker;

  @NonNull
  public final TextView tripRangePickerLabel;

  /**
   * Private, so instances come only from bind once all nine views exist.
   */
  private FragmentTripModifiersBinding(@NonNull ConstraintLayout rootView,
      @NonNull CategoryHierarchyList tripCategoriesLayout,
      @NonNull ProgressRangePicker tripDurationPicker,
      @NonNull TextView tripDurationPickerLabel, @NonNull TextView tripModifiersCategoriesLabel,
      @NonNull MaterialButton tripModifiersClearButton,
      @NonNull MaterialButton tripModifiersConfirm,
      @NonNull CheckableTextGroup tripModifiersSortLayout,
      @NonNull ProgressRangePicker tripRangePicker, @NonNull TextView tripRangePickerLabel) {
    this.rootView = rootView;
    this.tripCategoriesLayout = tripCategoriesLayout;
    this.tripDurationPicker = tripDurationPicker;
    this.tripDurationPickerLabel = tripDurationPickerLabel;
    this.tripModifiersCategoriesLabel = tripModifiersCategoriesLabel;
    this.tripModifiersClearButton = tripModifiersClearButton;
    this.tripModifiersConfirm = tripModifiersConfirm;
    this.tripModifiersSortLayout = tripModifiersSortLayout;
    this.tripRangePicker = tripRangePicker;
    this.tripRangePickerLabel = tripRangePickerLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripModifiersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static FragmentTripModifiersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching, if requested, happens on the
    // next line.
    View root = inflater.inflate(R.layout.fragment_trip_modifiers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its id and then searches below the root. Any absent view ends the
   * block early with id still naming it.
   */
  @NonNull
  public static FragmentTripModifiersBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported below by its resource name.
    int id;
    missingId: {
      id = R.id.trip_categories_layout;
      CategoryHierarchyList tripCategoriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (tripCategoriesLayout == null) {
        break missingId;
      }

      id = R.id.trip_duration_picker;
      // A view with this id but a different class throws ClassCastException on assignment instead
      // of taking the missing-view path.
      ProgressRangePicker tripDurationPicker = ViewBindings.findChildViewById(rootView, id);
      if (tripDurationPicker == null) {
        break missingId;
      }

      id = R.id.trip_duration_picker_label;
      TextView tripDurationPickerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tripDurationPickerLabel == null) {
        break missingId;
      }

      id = R.id.trip_modifiers_categories_label;
      TextView tripModifiersCategoriesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tripModifiersCategoriesLabel == null) {
        break missingId;
      }

      id = R.id.trip_modifiers_clear_button;
      MaterialButton tripModifiersClearButton = ViewBindings.findChildViewById(rootView, id);
      if (tripModifiersClearButton == null) {
        break missingId;
      }

      id = R.id.trip_modifiers_confirm;
      MaterialButton tripModifiersConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tripModifiersConfirm == null) {
        break missingId;
      }

      id = R.id.trip_modifiers_sort_layout;
      CheckableTextGroup tripModifiersSortLayout = ViewBindings.findChildViewById(rootView, id);
      if (tripModifiersSortLayout == null) {
        break missingId;
      }

      id = R.id.trip_range_picker;
      ProgressRangePicker tripRangePicker = ViewBindings.findChildViewById(rootView, id);
      if (tripRangePicker == null) {
        break missingId;
      }

      id = R.id.trip_range_picker_label;
      TextView tripRangePickerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tripRangePickerLabel == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentTripModifiersBinding((ConstraintLayout) rootView, tripCategoriesLayout,
          tripDurationPicker, tripDurationPickerLabel, tripModifiersCategoriesLabel,
          tripModifiersClearButton, tripModifiersConfirm, tripModifiersSortLayout, tripRangePicker,
          tripRangePickerLabel);
    }
    // For example, if the first four views are found but trip_modifiers_clear_button is not, id
    // holds R.id.trip_modifiers_clear_button, and the message ends with its
    // package:id/trip_modifiers_clear_button form.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces returning a partly filled binding, so every public field is non-null
    // whenever bind returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
