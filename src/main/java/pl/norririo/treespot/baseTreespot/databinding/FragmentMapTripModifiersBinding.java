/*
 * Wraps the map trip-modifiers layout: a category list, two range pickers with their labels, and
 * clear and confirm buttons, all exposed as typed final fields. The short inflate delegates to the
 * long one, which inflates without attaching, optionally adds the view to the parent and hands it
 * to bind. bind checks eight children in a fixed order. It constructs the object only if every one
 * is present, so callers never see a partly filled binding.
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
import pl.norririo.treespot.componentCategories.CategoryHierarchyList;
import pl.norririo.treespot.guideUi.trip.tripDistancePicker.ProgressRangePicker;

/**
 * Holds no state beyond the views found by bind, each assigned once in the private constructor.
 */
public final class FragmentMapTripModifiersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CategoryHierarchyList categoriesLayout;

  /**
   * The duration picker and the range picker share the ProgressRangePicker type, so only their
   * ids, map_trip_duration_picker and map_trip_range_picker, tell them apart.
   */
  @NonNull
  public final ProgressRangePicker mapTripDurationPicker;

  @NonNull
  public final TextView mapTripDurationPickerLabel;

  @NonNull
  public final TextView mapTripModifiersCategoriesLabel;

  @NonNull
  public final MaterialButton mapTripModifiersClearButton;

  @NonNull
  public final MaterialButton mapTripModifiersConfirm;

  @NonNull
  public final ProgressRangePicker mapTripRangePicker;

  @NonNull
  public final TextView mapTripRangePickerLabel;

  private FragmentMapTripModifiersBinding(@NonNull ConstraintLayout rootView,
      @NonNull CategoryHierarchyList categoriesLayout,
      @NonNull ProgressRangePicker mapTripDurationPicker,
      @NonNull TextView mapTripDurationPickerLabel,
      @NonNull TextView mapTripModifiersCategoriesLabel,
      @NonNull MaterialButton mapTripModifiersClearButton,
      @NonNull MaterialButton mapTripModifiersConfirm,
      @NonNull ProgressRangePicker mapTripRangePicker, @NonNull TextView mapTripRangePickerLabel) {
    this.rootView = rootView;
    this.categoriesLayout = categoriesLayout;
    this.mapTripDurationPicker = mapTripDurationPicker;
    this.mapTripDurationPickerLabel = mapTripDurationPickerLabel;
    this.mapTripModifiersCategoriesLabel = mapTripModifiersCategoriesLabel;
    this.mapTripModifiersClearButton = mapTripModifiersClearButton;
    this.mapTripModifiersConfirm = mapTripModifiersConfirm;
    this.mapTripRangePicker = mapTripRangePicker;
    this.mapTripRangePickerLabel = mapTripRangePickerLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapTripModifiersBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root is created without layout parameters from any container
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapTripModifiersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view equal to the layout root, which
    // bind needs. Attaching happens separately below, and attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_map_trip_modifiers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be the root of this layout: a ConstraintLayout containing all eight
   * ids. A root of another type fails with ClassCastException at construction.
   */
  @NonNull
  public static FragmentMapTripModifiersBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      // categories_layout is also the id name used in the place-modifiers binding; each lookup
      // searches only under the given rootView, so the two layouts are resolved independently.
      id = R.id.categories_layout;
      CategoryHierarchyList categoriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoriesLayout == null) {
        break missingId;
      }

      id = R.id.map_trip_duration_picker;
      ProgressRangePicker mapTripDurationPicker = ViewBindings.findChildViewById(rootView, id);
      if (mapTripDurationPicker == null) {
        break missingId;
      }

      id = R.id.map_trip_duration_picker_label;
      TextView mapTripDurationPickerLabel = ViewBindings.findChildViewById(rootView, id);
      if (mapTripDurationPickerLabel == null) {
        break missingId;
      }

      id = R.id.map_trip_modifiers_categories_label;
      TextView mapTripModifiersCategoriesLabel = ViewBindings.findChildViewById(rootView, id);
      if (mapTripModifiersCategoriesLabel == null) {
        break missingId;
      }

      id = R.id.map_trip_modifiers_clear_button;
      MaterialButton mapTripModifiersClearButton = ViewBindings.findChildViewById(rootView, id);
      if (mapTripModifiersClearButton == null) {
        break missingId;
      }

      id = R.id.map_trip_modifiers_confirm;
      MaterialButton mapTripModifiersConfirm = ViewBindings.findChildViewById(rootView, id);
      if (mapTripModifiersConfirm == null) {
        break missingId;
      }

      // This lookup comes after the two buttons, so with both the range picker and its label
      // missing, the error names map_trip_range_picker.
      id = R.id.map_trip_range_picker;
      ProgressRangePicker mapTripRangePicker = ViewBindings.findChildViewById(rootView, id);
      if (mapTripRangePicker == null) {
        break missingId;
      }

      id = R.id.map_trip_range_picker_label;
      TextView mapTripRangePickerLabel = ViewBindings.findChildViewById(rootView, id);
      if (mapTripRangePickerLabel == null) {
        break missingId;
      }

      return new FragmentMapTripModifiersBinding((ConstraintLayout) rootView, categoriesLayout,
          mapTripDurationPicker, mapTripDurationPickerLabel, mapTripModifiersCategoriesLabel,
          mapTripModifiersClearButton, mapTripModifiersConfirm, mapTripRangePicker,
          mapTripRangePickerLabel);
    }
    // id still holds the value from the failed lookup, which getResourceName converts to a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
