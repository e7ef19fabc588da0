/*
 * Wraps the home screen layout so callers reach its widgets through typed fields instead of
 * repeated view lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated view straight to bind. bind looks
 * up each required child under the root and hands four container children to their own binding
 * classes. It builds the object only once all of them are found, and otherwise throws naming the
 * first missing id. The finished object is immutable, and getRoot returns the view that the
 * fragment should display.
 */
package pl.norririo.treespot.baseTreespot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.norririo.library.globalSearchUiLibrary.DefaultGlobalSearchView;
import pl.norririo.treespot.baseTreespot.R;

/**
 * Instances come only from bind, so every field below is non-null and fixed for the object's
 * lifetime.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as homeFragmentRoot, because both come from casting
   * the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioguideImg;

  @NonNull
  public final MaterialButton audioguideSee;

  @NonNull
  public final TextView audioguideText;

  @NonNull
  public final TextView audioguideTitle;

  @NonNull
  public final ImageView countryFlag;

  @NonNull
  public final ImageView euLogo;

  @NonNull
  public final TextView euLogoText;

  /**
   * Not looked up by id: bind fills it by casting the root view itself, so it refers to the
   * layout's outermost ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout homeFragmentRoot;

  @NonNull
  public final DefaultGlobalSearchView homeGlobalSearch;

  @NonNull
  public final ScrollView homeScrollView;

  /**
   * Nested binding built from the child with id logo; the three recommended fields below follow
   * the same pattern for their own children.
   */
  @NonNull
  public final Logo1Binding logo;

  @NonNull
  public final RecommendedEventsBinding recommendedEvents;

  @NonNull
  public final RecommendedPlacesBinding recommendedPlaces;

  @NonNull
  public final RecommendedTripsBinding recommendedTrips;

  @NonNull
  public final ImageView settings;

  @NonNull
  public final ImageView townTripImg;

  @NonNull
  public final MaterialButton townTripSee;

  @NonNull
  public final TextView townTripText;

  @NonNull
  public final TextView townTripTitle;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance; it just
   * stores each argument.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView audioguideImg,
      @NonNull MaterialButton audioguideSee, @NonNull TextView audioguideText,
      @NonNull TextView audioguideTitle, @NonNull ImageView countryFlag, @NonNull ImageView euLogo,
      @NonNull TextView euLogoText, @NonNull ConstraintLayout homeFragmentRoot,
      @NonNull DefaultGlobalSearchView homeGlobalSearch, @NonNull ScrollView homeScrollView,
      @NonNull Logo1Binding logo, @NonNull RecommendedEventsBinding recommendedEvents,
      @NonNull RecommendedPlacesBinding recommendedPlaces,
      @NonNull RecommendedTripsBinding recommendedTrips, @NonNull ImageView settings,
      @NonNull ImageView townTripImg, @NonNull MaterialButton townTripSee,
      @NonNull TextView townTripText, @NonNull TextView townTripTitle) {
    this.rootView = rootView;
    this.audioguideImg = audioguideImg;
    this.audioguideSee = audioguideSee;
    this.audioguideText = audioguideText;
    this.audioguideTitle = audioguideTitle;
    this.countryFlag = countryFlag;
    this.euLogo = euLogo;
    this.euLogoText = euLogoText;
    this.homeFragmentRoot = homeFragmentRoot;
    this.homeGlobalSearch = homeGlobalSearch;
    this.homeScrollView = homeScrollView;
    this.logo = logo;
    this.recommendedEvents = recommendedEvents;
    this.recommendedPlaces = recommendedPlaces;
    this.recommendedTrips = recommendedTrips;
    this.settings = settings;
    this.townTripImg = townTripImg;
    this.townTripSee = townTripSee;
    this.townTripText = townTripText;
    this.townTripTitle = townTripTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and no attachment, so the root gets no layout parameters
   * from a container.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, since it is used for
   * addView.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent only supplies layout parameters
    // and the returned view is the layout's own root; the explicit addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because it is cast to one for homeFragmentRoot and for
   * the result; any other root type ends in ClassCastException rather than the missing-id error.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one breaks out and is reported by id.
    int id;
    // id always holds the id last tried, so after a break it names the child that failed. For
    // example, if both audioguide_see and settings are absent, the error reports audioguide_see
    // because it is checked first.
    missingId: {
      id = R.id.audioguide_img;
      ImageView audioguideImg = ViewBindings.findChildViewById(rootView, id);
      if (audioguideImg == null) {
        break missingId;
      }

      id = R.id.audioguide_see;
      MaterialButton audioguideSee = ViewBindings.findChildViewById(rootView, id);
      if (audioguideSee == null) {
        break missingId;
      }

      id = R.id.audioguide_text;
      TextView audioguideText = ViewBindings.findChildViewById(rootView, id);
      if (audioguideText == null) {
        break missingId;
      }

      id = R.id.audioguide_title;
      TextView audioguideTitle = ViewBindings.findChildViewById(rootView, id);
      if (audioguideTitle == null) {
        break missingId;
      }

      id = R.id.country_flag;
      ImageView countryFlag = ViewBindings.findChildViewById(rootView, id);
      if (countryFlag == null) {
        break missingId;
      }

      id = R.id.eu_logo;
      ImageView euLogo = ViewBindings.findChildViewById(rootView, id);
      if (euLogo == null) {
        break missingId;
      }

      id = R.id.eu_logo_text;
      TextView euLogoText = ViewBindings.findChildViewById(rootView, id);
      if (euLogoText == null) {
        break missingId;
      }

      // This cast runs after the first seven lookups, so a wrong root type only surfaces once
      // those children have been found.
      ConstraintLayout homeFragmentRoot = (ConstraintLayout) rootView;

      id = R.id.home_global_search;
      DefaultGlobalSearchView homeGlobalSearch = ViewBindings.findChildViewById(rootView, id);
      if (homeGlobalSearch == null) {
        break missingId;
      }

      id = R.id.home_scroll_view;
      ScrollView homeScrollView = ViewBindings.findChildViewById(rootView, id);
      if (homeScrollView == null) {
        break missingId;
      }

      id = R.id.logo;
      View logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }
      // Any exception from the nested bind passes straight out of this method without going
      // through the missing-id report below.
      Logo1Binding binding_logo = Logo1Binding.bind(logo);

      id = R.id.recommended_events;
      View recommendedEvents = ViewBindings.findChildViewById(rootView, id);
      if (recommendedEvents == null) {
        break missingId;
      }
      RecommendedEventsBinding binding_recommendedEvents = RecommendedEventsBinding.bind(recommendedEvents);

      id = R.id.recommended_places;
      View recommendedPlaces = ViewBindings.findChildViewById(rootView, id);
      if (recommendedPlaces == null) {
        break missingId;
      }
      RecommendedPlacesBinding binding_recommendedPlaces = RecommendedPlacesBinding.bind(recommendedPlaces);

      id = R.id.recommended_trips;
      View recommendedTrips = ViewBindings.findChildViewById(rootView, id);
      if (recommendedTrips == null) {
        break missingId;
      }
      RecommendedTripsBinding binding_recommendedTrips = RecommendedTripsBinding.bind(recommendedTrips);

      id = R.id.settings;
      ImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.town_trip_img;
      ImageView townTripImg = ViewBindings.findChildViewById(rootView, id);
      if (townTripImg == null) {
        break missingId;
      }

      id = R.id.town_trip_see;
      MaterialButton townTripSee = ViewBindings.findChildViewById(rootView, id);
      if (townTripSee == null) {
        break missingId;
      }

      id = R.id.town_trip_text;
      TextView townTripText = ViewBindings.findChildViewById(rootView, id);
      if (townTripText == null) {
        break missingId;
      }

      id = R.id.town_trip_title;
      TextView townTripTitle = ViewBindings.findChildViewById(rootView, id);
      if (townTripTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; the root is cast a second time for the
      // private rootView field.
      return new FragmentHomeBinding((ConstraintLayout) rootView, audioguideImg, audioguideSee,
          audioguideText, audioguideTitle, countryFlag, euLogo, euLogoText, homeFragmentRoot,
          homeGlobalSearch, homeScrollView, binding_logo, binding_recommendedEvents,
          binding_recommendedPlaces, binding_recommendedTrips, settings, townTripImg, townTripSee,
          townTripText, townTripTitle);
    }
    // Turns the numeric id into its resource name so the message is readable, then reports the
    // failure as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
