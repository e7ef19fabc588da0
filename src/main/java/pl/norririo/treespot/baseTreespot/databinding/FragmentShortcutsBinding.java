/*
 * Holds typed references to the shortcut screen's views, which are seven icon-and-title pairs plus
 * one label under a ConstraintLayout root. Callers either inflate the layout through one of the
 * two inflate methods or pass an existing view tree to bind. Both routes end in bind, which looks
 * up every required child by id and builds the instance through the private constructor. All
 * references are final, so the binding reflects the tree exactly as it was when bind ran.
 */
package pl.norririo.treespot.baseTreespot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.baseTreespot.R;

public final class FragmentShortcutsBinding implements ViewBinding {
  /**
   * Root of the tree. It has no public field and is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioIc;

  @NonNull
  public final TextView audioTitle;

  @NonNull
  public final ImageView eventsIc;

  @NonNull
  public final TextView eventsTitle;

  @NonNull
  public final ImageView foodIc;

  @NonNull
  public final TextView foodTitle;

  @NonNull
  public final ImageView mapIc;

  @NonNull
  public final TextView mapTitle;

  @NonNull
  public final ImageView qrIc;

  @NonNull
  public final TextView qrTitle;

  @NonNull
  public final TextView shortcutLabel;

  @NonNull
  public final ImageView townTripIc;

  @NonNull
  public final TextView townTripTitle;

  @NonNull
  public final ImageView tripsIc;

  @NonNull
  public final TextView tripsTitle;

  /**
   * Private, so instances come only from bind, which has already found every argument in the tree
   * before this runs.
   */
  private FragmentShortcutsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView audioIc,
      @NonNull TextView audioTitle, @NonNull ImageView eventsIc, @NonNull TextView eventsTitle,
      @NonNull ImageView foodIc, @NonNull TextView foodTitle, @NonNull ImageView mapIc,
      @NonNull TextView mapTitle, @NonNull ImageView qrIc, @NonNull TextView qrTitle,
      @NonNull TextView shortcutLabel, @NonNull ImageView townTripIc,
      @NonNull TextView townTripTitle, @NonNull ImageView tripsIc, @NonNull TextView tripsTitle) {
    this.rootView = rootView;
    this.audioIc = audioIc;
    this.audioTitle = audioTitle;
    this.eventsIc = eventsIc;
    this.eventsTitle = eventsTitle;
    this.foodIc = foodIc;
    this.foodTitle = foodTitle;
    this.mapIc = mapIc;
    this.mapTitle = mapTitle;
    this.qrIc = qrIc;
    this.qrTitle = qrTitle;
    this.shortcutLabel = shortcutLabel;
    this.townTripIc = townTripIc;
    this.townTripTitle = townTripTitle;
    this.tripsIc = tripsIc;
    this.tripsTitle = tripsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout attributes are not resolved against any container and
   * nothing is attached.
   */
  @NonNull
  public static FragmentShortcutsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the shortcut layout, optionally attaches it, and then binds it. When attachToParent
   * is true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static FragmentShortcutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from the
    // parent's type without attaching it. Attaching is done explicitly below, and only on request.
    View root = inflater.inflate(R.layout.fragment_shortcuts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up fifteen children in a fixed order and stops at the first one that is absent. The root
   * itself is not searched for, only cast.
   */
  @NonNull
  public static FragmentShortcutsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported below by its resource name.
    int id;
    // id is reassigned before every lookup, so when the block is left early it still holds the id
    // that failed.
    missingId: {
      id = R.id.audio_ic;
      // If a view with this id exists but is of another class, the generic result fails with
      // ClassCastException on assignment instead of being reported as missing.
      ImageView audioIc = ViewBindings.findChildViewById(rootView, id);
      if (audioIc == null) {
        break missingId;
      }

      id = R.id.audio_title;
      TextView audioTitle = ViewBindings.findChildViewById(rootView, id);
      if (audioTitle == null) {
        break missingId;
      }

      id = R.id.events_ic;
      ImageView eventsIc = ViewBindings.findChildViewById(rootView, id);
      if (eventsIc == null) {
        break missingId;
      }

      id = R.id.events_title;
      TextView eventsTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventsTitle == null) {
        break missingId;
      }

      id = R.id.food_ic;
      ImageView foodIc = ViewBindings.findChildViewById(rootView, id);
      if (foodIc == null) {
        break missingId;
      }

      id = R.id.food_title;
      TextView foodTitle = ViewBindings.findChildViewById(rootView, id);
      if (foodTitle == null) {
        break missingId;
      }

      id = R.id.map_ic;
      ImageView mapIc = ViewBindings.findChildViewById(rootView, id);
      if (mapIc == null) {
        break missingId;
      }

      id = R.id.map_title;
      TextView mapTitle = ViewBindings.findChildViewById(rootView, id);
      if (mapTitle == null) {
        break missingId;
      }

      id = R.id.qr_ic;
      ImageView qrIc = ViewBindings.findChildViewById(rootView, id);
      if (qrIc == null) {
        break missingId;
      }

      id = R.id.qr_title;
      TextView qrTitle = ViewBindings.findChildViewById(rootView, id);
      if (qrTitle == null) {
        break missingId;
      }

      id = R.id.shortcut_label;
      TextView shortcutLabel = ViewBindings.findChildViewById(rootView, id);
      if (shortcutLabel == null) {
        break missingId;
      }

      id = R.id.town_trip_ic;
      ImageView townTripIc = ViewBindings.findChildViewById(rootView, id);
      if (townTripIc == null) {
        break missingId;
      }

      id = R.id.town_trip_title;
      TextView townTripTitle = ViewBindings.findChildViewById(rootView, id);
      if (townTripTitle == null) {
        break missingId;
      }

      id = R.id.trips_ic;
      ImageView tripsIc = ViewBindings.findChildViewById(rootView, id);
      if (tripsIc == null) {
        break missingId;
      }

      id = R.id.trips_title;
      TextView tripsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tripsTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast throws ClassCastException if the
      // view given to bind is not a ConstraintLayout.
      return new FragmentShortcutsBinding((ConstraintLayout) rootView, audioIc, audioTitle, eventsIc,
          eventsTitle, foodIc, foodTitle, mapIc, mapTitle, qrIc, qrTitle, shortcutLabel, townTripIc,
          townTripTitle, tripsIc, tripsTitle);
    }
    // For example, if audio_ic and audio_title are found but events_ic is not, id holds
    // R.id.events_ic here. getResourceName then yields its package:id/events_ic form, which ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always surfaces as an exception, so a caller never receives a binding with an
    // unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
