/*
 * Binds the children of the fragment_map_route layout to typed fields so callers can reach each
 * one without doing their own lookups. Callers either use one of the two inflate methods, which
 * both end in bind, or pass an already inflated root straight to bind. bind looks up every
 * required child under the root and calls the private constructor only when all lookups succeed;
 * the constructor just stores the references. The object keeps no other state, and its final
 * fields are set once and never change.
 */
package pl.norririo.componentMainMap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.chip.ChipGroup;

import pl.norririo.componentMainMap.R;
import pl.norririo.componentMainMap.features.mapRoute.poiList.MapRoutePoiList;
import pl.norririo.treespot.commonMap.graph.ElevationChartView;
import pl.norririo.treespot.commonAudio.AudioLayout;

public final class FragmentMapRouteBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires; bind fills it
   * by casting the root it was given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds the child found under the snake_case form of its name
   * (actionContainer under action_container, lengthImage under length_image). None can be null on
   * a built instance, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final ChipGroup actionContainer;

  @NonNull
  public final HorizontalScrollView actionContainerScroll;

  @NonNull
  public final ImageView ascent;

  @NonNull
  public final TextView ascentValue;

  @NonNull
  public final ConstraintLayout attributesLayout;

  @NonNull
  public final AudioLayout audioLayout;

  @NonNull
  public final MaterialButton chartButton;

  @NonNull
  public final FrameLayout dataContainer;

  @NonNull
  public final MaterialButtonToggleGroup dataContainerPicker;

  @NonNull
  public final ImageView descent;

  @NonNull
  public final TextView descentValue;

  @NonNull
  public final ConstraintLayout detailLayout;

  /**
   * drag and topBg are looked up as plain View, so using anything beyond View methods needs a cast
   * at the call site.
   */
  @NonNull
  public final View drag;

  @NonNull
  public final ImageView duration;

  @NonNull
  public final TextView durationValue;

  @NonNull
  public final ElevationChartView elevationChartView;

  @NonNull
  public final ImageView lengthImage;

  @NonNull
  public final TextView lengthValue;

  @NonNull
  public final FrameLayout photo;

  @NonNull
  public final FrameLayout photoContainer;

  @NonNull
  public final MaterialButton poiButton;

  @NonNull
  public final MapRoutePoiList poiList;

  @NonNull
  public final TextView routeDescription;

  @NonNull
  public final TextView routeName;

  @NonNull
  public final NestedScrollView scrollLayout;

  @NonNull
  public final View topBg;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * argument order must match the single call in bind.
   */
  private FragmentMapRouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup actionContainer, @NonNull HorizontalScrollView actionContainerScroll,
      @NonNull ImageView ascent, @NonNull TextView ascentValue,
      @NonNull ConstraintLayout attributesLayout, @NonNull AudioLayout audioLayout,
      @NonNull MaterialButton chartButton, @NonNull FrameLayout dataContainer,
      @NonNull MaterialButtonToggleGroup dataContainerPicker, @NonNull ImageView descent,
      @NonNull TextView descentValue, @NonNull ConstraintLayout detailLayout, @NonNull View drag,
      @NonNull ImageView duration, @NonNull TextView durationValue,
      @NonNull ElevationChartView elevationChartView, @NonNull ImageView lengthImage,
      @NonNull TextView lengthValue, @NonNull FrameLayout photo, @NonNull FrameLayout photoContainer,
      @NonNull MaterialButton poiButton, @NonNull MapRoutePoiList poiList,
      @NonNull TextView routeDescription, @NonNull TextView routeName,
      @NonNull NestedScrollView scrollLayout, @NonNull View topBg) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.actionContainerScroll = actionContainerScroll;
    this.ascent = ascent;
    this.ascentValue = ascentValue;
    this.attributesLayout = attributesLayout;
    this.audioLayout = audioLayout;
    this.chartButton = chartButton;
    this.dataContainer = dataContainer;
    this.dataContainerPicker = dataContainerPicker;
    this.descent = descent;
    this.descentValue = descentValue;
    this.detailLayout = detailLayout;
    this.drag = drag;
    this.duration = duration;
    this.durationValue = durationValue;
    this.elevationChartView = elevationChartView;
    this.lengthImage = lengthImage;
    this.lengthValue = lengthValue;
    this.photo = photo;
    this.photoContainer = photoContainer;
    this.poiButton = poiButton;
    this.poiList = poiList;
    this.routeDescription = routeDescription;
    this.routeName = routeName;
    this.scrollLayout = scrollLayout;
    this.topBg = topBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance passed to bind; after inflate with attachToParent true, this
    // root is already a child of the parent.
    return rootView;
  }

  @NonNull
  public static FragmentMapRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout's own root instead of the parent; a
    // non-null parent here only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_map_route, parent, false);
    // Passing true with a null parent fails at addView with a NullPointerException, so callers
    // that pass true must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated and bound views always go through the same checks, so a layout missing a required
    // child fails here as well.
    return bind(root);
  }

  @NonNull
  public static FragmentMapRouteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Labeled block: any failed lookup breaks out with id still set to the view that was missing,
    // which skips the constructor call. Example: if action_container and action_container_scroll
    // are found but ascent is not, id holds R.id.ascent when control reaches the code after the
    // block.
    missingId: {
      id = R.id.action_container;
      // ViewBindings.findChildViewById searches under the root's children, not the root itself.
      // The typed assignment adds a cast, so a view of another class under this id throws
      // ClassCastException here instead of giving null.
      ChipGroup actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.action_container_scroll;
      HorizontalScrollView actionContainerScroll = ViewBindings.findChildViewById(rootView, id);
      if (actionContainerScroll == null) {
        break missingId;
      }

      id = R.id.ascent;
      ImageView ascent = ViewBindings.findChildViewById(rootView, id);
      if (ascent == null) {
        break missingId;
      }

      id = R.id.ascent_value;
      TextView ascentValue = ViewBindings.findChildViewById(rootView, id);
      if (ascentValue == null) {
        break missingId;
      }

      id = R.id.attributes_layout;
      ConstraintLayout attributesLayout = ViewBindings.findChildViewById(rootView, id);
      if (attributesLayout == null) {
        break missingId;
      }

      id = R.id.audio_layout;
      AudioLayout audioLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioLayout == null) {
        break missingId;
      }

      id = R.id.chart_button;
      MaterialButton chartButton = ViewBindings.findChildViewById(rootView, id);
      if (chartButton == null) {
        break missingId;
      }

      id = R.id.data_container;
      FrameLayout dataContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataContainer == null) {
        break missingId;
      }

      id = R.id.data_container_picker;
      MaterialButtonToggleGroup dataContainerPicker = ViewBindings.findChildViewById(rootView, id);
      if (dataContainerPicker == null) {
        break missingId;
      }

      id = R.id.descent;
      ImageView descent = ViewBindings.findChildViewById(rootView, id);
      if (descent == null) {
        break missingId;
      }

      id = R.id.descent_value;
      TextView descentValue = ViewBindings.findChildViewById(rootView, id);
      if (descentValue == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      ConstraintLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.drag;
      View drag = ViewBindings.findChildViewById(rootView, id);
      if (drag == null) {
        break missingId;
      }

      id = R.id.duration;
      ImageView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.duration_value;
      TextView durationValue = ViewBindings.findChildViewById(rootView, id);
      if (durationValue == null) {
        break missingId;
      }

      id = R.id.elevation_chart_view;
      ElevationChartView elevationChartView = ViewBindings.findChildViewById(rootView, id);
      if (elevationChartView == null) {
        break missingId;
      }

      id = R.id.length_image;
      ImageView lengthImage = ViewBindings.findChildViewById(rootView, id);
      if (lengthImage == null) {
        break missingId;
      }

      id = R.id.length_value;
      TextView lengthValue = ViewBindings.findChildViewById(rootView, id);
      if (lengthValue == null) {
        break missingId;
      }

      id = R.id.photo;
      FrameLayout photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photo_container;
      FrameLayout photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      id = R.id.poi_button;
      MaterialButton poiButton = ViewBindings.findChildViewById(rootView, id);
      if (poiButton == null) {
        break missingId;
      }

      id = R.id.poi_list;
      MapRoutePoiList poiList = ViewBindings.findChildViewById(rootView, id);
      if (poiList == null) {
        break missingId;
      }

      id = R.id.route_description;
      TextView routeDescription = ViewBindings.findChildViewById(rootView, id);
      if (routeDescription == null) {
        break missingId;
      }

      id = R.id.route_name;
      TextView routeName = ViewBindings.findChildViewById(rootView, id);
      if (routeName == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      NestedScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.top_bg;
      View topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      // Reached only after all 26 lookups succeed. The cast requires the root to be a
      // ConstraintLayout; a root of any other class throws ClassCastException even when every
      // child was found.
      return new FragmentMapRouteBinding((ConstraintLayout) rootView, actionContainer,
          actionContainerScroll, ascent, ascentValue, attributesLayout, audioLayout, chartButton,
          dataContainer, dataContainerPicker, descent, descentValue, detailLayout, drag, duration,
          durationValue, elevationChartView, lengthImage, lengthValue, photo, photoContainer,
          poiButton, poiList, routeDescription, routeName, scrollLayout, topBg);
    }
    // getResourceName returns the full package:type/entry form, so a missing ascent gives a name
    // ending in id/ascent. Only the first missing view in lookup order is reported, even if
    // several are absent, so fixing one may reveal the next on the following run.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on bind, and the message names
    // the view to restore in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
