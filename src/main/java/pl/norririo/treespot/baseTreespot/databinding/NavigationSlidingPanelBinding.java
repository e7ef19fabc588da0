/*
 * Collects typed references to a ConstraintLayout root and thirty-one public view fields, whose
 * ids name travel-mode images and labels, distance, time and speed readouts, and panel controls.
 * inflate builds the layout and passes its root to bind. bind resolves thirty child ids in
 * alphabetical order and stops at the first one absent, throwing NullPointerException with that
 * id's resource name. The sliding field is not looked up; it is the root itself, so it and getRoot
 * refer to the same object. A returned binding therefore has every field non-null, all drawn from
 * one view tree.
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

public final class NavigationSlidingPanelBinding implements ViewBinding {
  /**
   * Same object as sliding; held separately so getRoot satisfies ViewBinding with the concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods such as click listeners or visibility are available
   * without a cast; the same holds for the dividers, guideline, navigationBg and sound.
   */
  @NonNull
  public final View close;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView distanceToEnd;

  @NonNull
  public final ImageView distanceToEndIcon;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * Kept as plain View, so any Guideline-specific setters need a cast by the caller.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final TextView hideTopPanel;

  @NonNull
  public final ImageView hideTopPanelIcon;

  @NonNull
  public final ImageView imageBike;

  @NonNull
  public final ImageView imageCar;

  @NonNull
  public final ImageView imageWalk;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final View navigationBg;

  @NonNull
  public final TextView resetCamera;

  @NonNull
  public final ImageView resetCameraIcon;

  @NonNull
  public final ImageView reverseIcon;

  @NonNull
  public final TextView reverseTrip;

  /**
   * Not a child: bind assigns the root itself here, so sliding and getRoot() are the same view in
   * every binding.
   */
  @NonNull
  public final ConstraintLayout sliding;

  @NonNull
  public final View sound;

  @NonNull
  public final ImageView soundIcon;

  @NonNull
  public final ImageView speedIcon;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView textBike;

  @NonNull
  public final TextView textCar;

  @NonNull
  public final TextView textSeparator;

  @NonNull
  public final TextView textWalk;

  @NonNull
  public final TextView timeToEnd;

  @NonNull
  public final ImageView timeToEndIcon;

  @NonNull
  public final TextView zoomOut;

  @NonNull
  public final ImageView zoomOutIcon;

  /**
   * Takes all thirty-two views by position; the argument order must match the field order, because
   * many adjacent parameters share a type and a swap would still compile.
   */
  private NavigationSlidingPanelBinding(@NonNull ConstraintLayout rootView, @NonNull View close,
      @NonNull ImageView closeIcon, @NonNull TextView distanceToEnd,
      @NonNull ImageView distanceToEndIcon, @NonNull View divider1, @NonNull View divider2,
      @NonNull View guideline, @NonNull TextView hideTopPanel, @NonNull ImageView hideTopPanelIcon,
      @NonNull ImageView imageBike, @NonNull ImageView imageCar, @NonNull ImageView imageWalk,
      @NonNull TextView infoText, @NonNull View navigationBg, @NonNull TextView resetCamera,
      @NonNull ImageView resetCameraIcon, @NonNull ImageView reverseIcon,
      @NonNull TextView reverseTrip, @NonNull ConstraintLayout sliding, @NonNull View sound,
      @NonNull ImageView soundIcon, @NonNull ImageView speedIcon, @NonNull TextView speedText,
      @NonNull TextView textBike, @NonNull TextView textCar, @NonNull TextView textSeparator,
      @NonNull TextView textWalk, @NonNull TextView timeToEnd, @NonNull ImageView timeToEndIcon,
      @NonNull TextView zoomOut, @NonNull ImageView zoomOutIcon) {
    this.rootView = rootView;
    this.close = close;
    this.closeIcon = closeIcon;
    this.distanceToEnd = distanceToEnd;
    this.distanceToEndIcon = distanceToEndIcon;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.guideline = guideline;
    this.hideTopPanel = hideTopPanel;
    this.hideTopPanelIcon = hideTopPanelIcon;
    this.imageBike = imageBike;
    this.imageCar = imageCar;
    this.imageWalk = imageWalk;
    this.infoText = infoText;
    this.navigationBg = navigationBg;
    this.resetCamera = resetCamera;
    this.resetCameraIcon = resetCameraIcon;
    this.reverseIcon = reverseIcon;
    this.reverseTrip = reverseTrip;
    this.sliding = sliding;
    this.sound = sound;
    this.soundIcon = soundIcon;
    this.speedIcon = speedIcon;
    this.speedText = speedText;
    this.textBike = textBike;
    this.textCar = textCar;
    this.textSeparator = textSeparator;
    this.textWalk = textWalk;
    this.timeToEnd = timeToEnd;
    this.timeToEndIcon = timeToEndIcon;
    this.zoomOut = zoomOut;
    this.zoomOutIcon = zoomOutIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationSlidingPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is left detached for the caller
    // to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationSlidingPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout params; addView below attaches on
    // request and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.navigation_sliding_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationSlidingPanelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id, so when several views are missing the error names
      // the alphabetically first, for example close before sound.
      id = R.id.close;
      // findChildViewById returns null when the root is not a ViewGroup, so a root that is not a
      // container fails here, with close reported as missing.
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.distance_to_end;
      TextView distanceToEnd = ViewBindings.findChildViewById(rootView, id);
      if (distanceToEnd == null) {
        break missingId;
      }

      id = R.id.distance_to_end_icon;
      ImageView distanceToEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (distanceToEndIcon == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.guideline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.hide_top_panel;
      // The label fields are TextView, so a view under this id that is not a TextView throws
      // ClassCastException at this assignment rather than the missing-view error.
      TextView hideTopPanel = ViewBindings.findChildViewById(rootView, id);
      if (hideTopPanel == null) {
        break missingId;
      }

      id = R.id.hide_top_panel_icon;
      ImageView hideTopPanelIcon = ViewBindings.findChildViewById(rootView, id);
      if (hideTopPanelIcon == null) {
        break missingId;
      }

      id = R.id.image_bike;
      ImageView imageBike = ViewBindings.findChildViewById(rootView, id);
      if (imageBike == null) {
        break missingId;
      }

      id = R.id.image_car;
      ImageView imageCar = ViewBindings.findChildViewById(rootView, id);
      if (imageCar == null) {
        break missingId;
      }

      id = R.id.image_walk;
      ImageView imageWalk = ViewBindings.findChildViewById(rootView, id);
      if (imageWalk == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.navigation_bg;
      View navigationBg = ViewBindings.findChildViewById(rootView, id);
      if (navigationBg == null) {
        break missingId;
      }

      id = R.id.reset_camera;
      TextView resetCamera = ViewBindings.findChildViewById(rootView, id);
      if (resetCamera == null) {
        break missingId;
      }

      id = R.id.reset_camera_icon;
      ImageView resetCameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (resetCameraIcon == null) {
        break missingId;
      }

      id = R.id.reverse_icon;
      ImageView reverseIcon = ViewBindings.findChildViewById(rootView, id);
      if (reverseIcon == null) {
        break missingId;
      }

      id = R.id.reverse_trip;
      TextView reverseTrip = ViewBindings.findChildViewById(rootView, id);
      if (reverseTrip == null) {
        break missingId;
      }

      // findChildViewById looks only through the root's children, never the root's own id, so the
      // root is cast directly instead. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the lookups from sound onward run.
      ConstraintLayout sliding = (ConstraintLayout) rootView;

      id = R.id.sound;
      View sound = ViewBindings.findChildViewById(rootView, id);
      if (sound == null) {
        break missingId;
      }

      id = R.id.sound_icon;
      ImageView soundIcon = ViewBindings.findChildViewById(rootView, id);
      if (soundIcon == null) {
        break missingId;
      }

      id = R.id.speed_icon;
      ImageView speedIcon = ViewBindings.findChildViewById(rootView, id);
      if (speedIcon == null) {
        break missingId;
      }

      id = R.id.speed_text;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      id = R.id.text_bike;
      TextView textBike = ViewBindings.findChildViewById(rootView, id);
      if (textBike == null) {
        break missingId;
      }

      id = R.id.text_car;
      TextView textCar = ViewBindings.findChildViewById(rootView, id);
      if (textCar == null) {
        break missingId;
      }

      id = R.id.text_separator;
      // textSeparator is required like every other id; if it is removed from the layout, every
      // bind call throws, even if no caller reads the field.
      TextView textSeparator = ViewBindings.findChildViewById(rootView, id);
      if (textSeparator == null) {
        break missingId;
      }

      id = R.id.text_walk;
      TextView textWalk = ViewBindings.findChildViewById(rootView, id);
      if (textWalk == null) {
        break missingId;
      }

      id = R.id.time_to_end;
      TextView timeToEnd = ViewBindings.findChildViewById(rootView, id);
      if (timeToEnd == null) {
        break missingId;
      }

      id = R.id.time_to_end_icon;
      ImageView timeToEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeToEndIcon == null) {
        break missingId;
      }

      id = R.id.zoom_out;
      TextView zoomOut = ViewBindings.findChildViewById(rootView, id);
      if (zoomOut == null) {
        break missingId;
      }

      id = R.id.zoom_out_icon;
      // Last lookup; bind builds the instance only after it passes, so a failure anywhere leaves
      // nothing constructed.
      ImageView zoomOutIcon = ViewBindings.findChildViewById(rootView, id);
      if (zoomOutIcon == null) {
        break missingId;
      }

      // rootView and sliding are cast from the same object, so the binding holds two references to
      // one view.
      return new NavigationSlidingPanelBinding((ConstraintLayout) rootView, close, closeIcon,
          distanceToEnd, distanceToEndIcon, divider1, divider2, guideline, hideTopPanel,
          hideTopPanelIcon, imageBike, imageCar, imageWalk, infoText, navigationBg, resetCamera,
          resetCameraIcon, reverseIcon, reverseTrip, sliding, sound, soundIcon, speedIcon, speedText,
          textBike, textCar, textSeparator, textWalk, timeToEnd, timeToEndIcon, zoomOut,
          zoomOutIcon);
    }
    // Reached only via break, with id still holding the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing NullPointerException instead of returning null means callers never get a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
