/*
 * Wraps an inflated drawer layout as a FrameLayout root plus direct references to its logo image
 * and eight icon-and-title pairs, so callers reach each view through a field instead of repeated
 * lookups. Both inflate overloads inflate the layout detached, optionally add it to a parent, and
 * then hand the root to bind. bind resolves the children by resource ID in a fixed order. It
 * either builds the binding through the private constructor or throws, naming the first ID it
 * could not find.
 */
package pl.norririo.treespot.commonUi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.commonUi.R;

public final class LayoutDrawerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each drawer entry has an ImageView icon field paired with a TextView title field; logoImg is
   * the only child without a pair.
   */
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
  public final ImageView logoImg;

  @NonNull
  public final ImageView mapIc;

  @NonNull
  public final TextView mapTitle;

  @NonNull
  public final ImageView qrIc;

  @NonNull
  public final TextView qrTitle;

  @NonNull
  public final ImageView settingsIc;

  @NonNull
  public final TextView settingsTitle;

  @NonNull
  public final ImageView townTripIc;

  @NonNull
  public final TextView townTripTitle;

  @NonNull
  public final ImageView tripsIc;

  @NonNull
  public final TextView tripsTitle;

  /**
   * Private, so an instance exists only after bind has found all seventeen child views; it stores
   * the references without further checks.
   */
  private LayoutDrawerBinding(@NonNull FrameLayout rootView, @NonNull ImageView audioIc,
      @NonNull TextView audioTitle, @NonNull ImageView eventsIc, @NonNull TextView eventsTitle,
      @NonNull ImageView foodIc, @NonNull TextView foodTitle, @NonNull ImageView logoImg,
      @NonNull ImageView mapIc, @NonNull TextView mapTitle, @NonNull ImageView qrIc,
      @NonNull TextView qrTitle, @NonNull ImageView settingsIc, @NonNull TextView settingsTitle,
      @NonNull ImageView townTripIc, @NonNull TextView townTripTitle, @NonNull ImageView tripsIc,
      @NonNull TextView tripsTitle) {
    this.rootView = rootView;
    this.audioIc = audioIc;
    this.audioTitle = audioTitle;
    this.eventsIc = eventsIc;
    this.eventsTitle = eventsTitle;
    this.foodIc = foodIc;
    this.foodTitle = foodTitle;
    this.logoImg = logoImg;
    this.mapIc = mapIc;
    this.mapTitle = mapTitle;
    this.qrIc = qrIc;
    this.qrTitle = qrTitle;
    this.settingsIc = settingsIc;
    this.settingsTitle = settingsTitle;
    this.townTripIc = townTripIc;
    this.townTripTitle = townTripTitle;
    this.tripsIc = tripsIc;
    this.tripsTitle = tripsTitle;
  }

  /**
   * Returns the FrameLayout that bind received, the top of the inflated hierarchy.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the returned root is unattached and is inflated without layout params from a
   * parent.
   */
  @NonNull
  public static LayoutDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params but leaves attaching
    // to the next step. attachToParent true requires a non-null parent, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.layout_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view whose hierarchy holds all seventeen IDs and whose own type is FrameLayout. The
   * cast comes only after every lookup succeeds, so a wrong root type surfaces as
   * ClassCastException rather than as the missing-view error.
   */
  @NonNull
  public static LayoutDrawerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single failure exit: each lookup first stores its ID in id, so a
    // break leaves id naming the first view not found below rootView. For example, if logo_img is
    // absent, the audio, events and food views resolve, the break happens with id set to
    // R.id.logo_img, and nothing later is looked up.
    missingId: {
      id = R.id.audio_ic;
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

      id = R.id.logo_img;
      ImageView logoImg = ViewBindings.findChildViewById(rootView, id);
      if (logoImg == null) {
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

      id = R.id.settings_ic;
      ImageView settingsIc = ViewBindings.findChildViewById(rootView, id);
      if (settingsIc == null) {
        break missingId;
      }

      id = R.id.settings_title;
      TextView settingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsTitle == null) {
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

      return new LayoutDrawerBinding((FrameLayout) rootView, audioIc, audioTitle, eventsIc,
          eventsTitle, foodIc, foodTitle, logoImg, mapIc, mapTitle, qrIc, qrTitle, settingsIc,
          settingsTitle, townTripIc, townTripTitle, tripsIc, tripsTitle);
    }
    // Turns the numeric ID into its package:id/name resource name, so the exception message reads
    // "Missing required view with ID:" followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
