/*
 * Holds typed references to the trip audioguide screen: a collapsing toolbar with its title, a
 * custom trip list with an empty-list text, a bottom app bar, and a nested funding block with
 * logos and text. Inflating goes through inflate and then bind. bind finds each child by id below
 * the root and hands them to the private constructor, failing on the first one that is absent.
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

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;

import pl.norririo.treespot.baseTreespot.R;
import pl.norririo.treespot.commonModel.model.trip.AppTripList;

public final class FragmentTripAudioguideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appBarTitle;

  /**
   * Typed as the project's trip list view, so bind fails with ClassCastException if the layout
   * puts another class under this id.
   */
  @NonNull
  public final AppTripList audioguideListRecyclerView;

  @NonNull
  public final TextView audioguideTripEmptyList;

  @NonNull
  public final BottomAppBar bottomAppBar;

  /**
   * A ConstraintLayout nested inside the root. It is a separate view from rootView, even though
   * both have the same class.
   */
  @NonNull
  public final ConstraintLayout euFinancing;

  @NonNull
  public final ImageView euLogos;

  @NonNull
  public final TextView euText;

  @NonNull
  public final CollapsingToolbarLayout toolbarCollapsing;

  /**
   * Private, so instances come only from bind with every view already located.
   */
  private FragmentTripAudioguideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appBarTitle, @NonNull AppTripList audioguideListRecyclerView,
      @NonNull TextView audioguideTripEmptyList, @NonNull BottomAppBar bottomAppBar,
      @NonNull ConstraintLayout euFinancing, @NonNull ImageView euLogos, @NonNull TextView euText,
      @NonNull CollapsingToolbarLayout toolbarCollapsing) {
    this.rootView = rootView;
    this.appBarTitle = appBarTitle;
    this.audioguideListRecyclerView = audioguideListRecyclerView;
    this.audioguideTripEmptyList = audioguideTripEmptyList;
    this.bottomAppBar = bottomAppBar;
    this.euFinancing = euFinancing;
    this.euLogos = euLogos;
    this.euText = euText;
    this.toolbarCollapsing = toolbarCollapsing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripAudioguideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static FragmentTripAudioguideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout params can be built. Attaching happens on the
    // next line, and only on request.
    View root = inflater.inflate(R.layout.fragment_trip_audioguide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs eight lookups in a fixed order. id always holds the id being searched for at that moment.
   */
  @NonNull
  public static FragmentTripAudioguideBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported below by its resource name.
    int id;
    missingId: {
      id = R.id.app_bar_title;
      TextView appBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (appBarTitle == null) {
        break missingId;
      }

      id = R.id.audioguide_list_recycler_view;
      AppTripList audioguideListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (audioguideListRecyclerView == null) {
        break missingId;
      }

      id = R.id.audioguide_trip_empty_list;
      TextView audioguideTripEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (audioguideTripEmptyList == null) {
        break missingId;
      }

      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.eu_financing;
      ConstraintLayout euFinancing = ViewBindings.findChildViewById(rootView, id);
      if (euFinancing == null) {
        break missingId;
      }

      id = R.id.eu_logos;
      ImageView euLogos = ViewBindings.findChildViewById(rootView, id);
      if (euLogos == null) {
        break missingId;
      }

      id = R.id.eu_text;
      TextView euText = ViewBindings.findChildViewById(rootView, id);
      if (euText == null) {
        break missingId;
      }

      id = R.id.toolbar_collapsing;
      // Last lookup. Reaching the return below proves all eight views were present.
      CollapsingToolbarLayout toolbarCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCollapsing == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new FragmentTripAudioguideBinding((ConstraintLayout) rootView, appBarTitle,
          audioguideListRecyclerView, audioguideTripEmptyList, bottomAppBar, euFinancing, euLogos,
          euText, toolbarCollapsing);
    }
    // For example, if the first three views are found but bottom_app_bar is not, id holds
    // R.id.bottom_app_bar, and the message ends with its package:id/bottom_app_bar form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
