/*
 * Binds the fragment_settings layout, whose root is a CoordinatorLayout, to typed fields so the
 * settings screen reaches each child without repeated lookups. Both inflate overloads funnel into
 * bind, which resolves every child by id in a fixed order; all are required, and the first absent
 * one aborts binding with its resource name in the exception. Unlike the dialog and row bindings,
 * no child field is the root cast a second time: rootLayout and settingsLayout are found as
 * descendants, so the root itself is reachable only through getRoot.
 */
package pl.norririo.treespot.featureSettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import pl.norririo.treespot.featureSettings.R;
import pl.norririo.treespot.featureSettings.view.OfflineAudioDataView;
import pl.norririo.treespot.featureSettings.view.OfflineMapDataView;
import pl.norririo.treespot.featureSettings.view.OfflinePhotosDataView;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * The inflated root; it has no public field and is exposed only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView aboutApp;

  @NonNull
  public final ImageView aboutAppArrow;

  @NonNull
  public final TextView accessibilityHeaderText;

  @NonNull
  public final ImageView accessibilityIc;

  @NonNull
  public final TextView accessibilitySettings;

  @NonNull
  public final TextView accessibilityStatement;

  @NonNull
  public final ImageView accessibilityStatementArrow;

  @NonNull
  public final TextView accessibilityText;

  /**
   * Bound from the id accessibilty_icon, a different view from accessibilityIc, which is bound
   * from accessibility_ic.
   */
  @NonNull
  public final ImageView accessibiltyIcon;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageView additionalInfoIc;

  @NonNull
  public final TextView additionalInfoText;

  @NonNull
  public final TextView applicationVersion;

  @NonNull
  public final BottomAppBar bottomAppBar;

  /**
   * bottomBar1 to bottomBar3 are typed as plain View, so only View methods are available on them
   * without a cast; bind checks only that a view with each id exists, whatever its class.
   */
  @NonNull
  public final View bottomBar1;

  @NonNull
  public final View bottomBar2;

  @NonNull
  public final View bottomBar3;

  @NonNull
  public final ImageView databaseIc;

  @NonNull
  public final TextView databaseText;

  /**
   * A Material switch, so its checked state is read and changed through the CompoundButton API;
   * overWifi below is the same type.
   */
  @NonNull
  public final SwitchMaterial highContrast;

  @NonNull
  public final TextView highContrastMode;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ImageView languageEn;

  @NonNull
  public final ImageView languageHeader;

  @NonNull
  public final TextView languageInfoText;

  @NonNull
  public final ImageView languagePl;

  /**
   * offlineAudio, offlineMaps and offlinePhotos use view classes from this module's own view
   * package, so bind requires the layout entries under these ids to be instances of those classes.
   */
  @NonNull
  public final OfflineAudioDataView offlineAudio;

  @NonNull
  public final ImageView offlineDataIc;

  @NonNull
  public final TextView offlineDataInfo;

  @NonNull
  public final TextView offlineDataText;

  @NonNull
  public final OfflineMapDataView offlineMaps;

  @NonNull
  public final OfflinePhotosDataView offlinePhotos;

  @NonNull
  public final SwitchMaterial overWifi;

  @NonNull
  public final TextView policyPrivacy;

  @NonNull
  public final ImageView policyPrivacyArrow;

  @NonNull
  public final ProgressBar progressView;

  /**
   * A ConstraintLayout inside the CoordinatorLayout root, located by id like any other child; it
   * is not the root and is not the object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout settingsLayout;

  @NonNull
  public final TextView synchronizeWifiText;

  /**
   * Private so instances come only from bind, which supplies every argument as a non-null view
   * found under the same root.
   */
  private FragmentSettingsBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView aboutApp,
      @NonNull ImageView aboutAppArrow, @NonNull TextView accessibilityHeaderText,
      @NonNull ImageView accessibilityIc, @NonNull TextView accessibilitySettings,
      @NonNull TextView accessibilityStatement, @NonNull ImageView accessibilityStatementArrow,
      @NonNull TextView accessibilityText, @NonNull ImageView accessibiltyIcon,
      @NonNull MaterialButton actionButton, @NonNull ImageView additionalInfoIc,
      @NonNull TextView additionalInfoText, @NonNull TextView applicationVersion,
      @NonNull BottomAppBar bottomAppBar, @NonNull View bottomBar1, @NonNull View bottomBar2,
      @NonNull View bottomBar3, @NonNull ImageView databaseIc, @NonNull TextView databaseText,
      @NonNull SwitchMaterial highContrast, @NonNull TextView highContrastMode,
      @NonNull TextView infoText, @NonNull ImageView languageEn, @NonNull ImageView languageHeader,
      @NonNull TextView languageInfoText, @NonNull ImageView languagePl,
      @NonNull OfflineAudioDataView offlineAudio, @NonNull ImageView offlineDataIc,
      @NonNull TextView offlineDataInfo, @NonNull TextView offlineDataText,
      @NonNull OfflineMapDataView offlineMaps, @NonNull OfflinePhotosDataView offlinePhotos,
      @NonNull SwitchMaterial overWifi, @NonNull TextView policyPrivacy,
      @NonNull ImageView policyPrivacyArrow, @NonNull ProgressBar progressView,
      @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout settingsLayout,
      @NonNull TextView synchronizeWifiText) {
    this.rootView = rootView;
    this.aboutApp = aboutApp;
    this.aboutAppArrow = aboutAppArrow;
    this.accessibilityHeaderText = accessibilityHeaderText;
    this.accessibilityIc = accessibilityIc;
    this.accessibilitySettings = accessibilitySettings;
    this.accessibilityStatement = accessibilityStatement;
    this.accessibilityStatementArrow = accessibilityStatementArrow;
    this.accessibilityText = accessibilityText;
    this.accessibiltyIcon = accessibiltyIcon;
    this.actionButton = actionButton;
    this.additionalInfoIc = additionalInfoIc;
    this.additionalInfoText = additionalInfoText;
    this.applicationVersion = applicationVersion;
    this.bottomAppBar = bottomAppBar;
    this.bottomBar1 = bottomBar1;
    this.bottomBar2 = bottomBar2;
    this.bottomBar3 = bottomBar3;
    this.databaseIc = databaseIc;
    this.databaseText = databaseText;
    this.highContrast = highContrast;
    this.highContrastMode = highContrastMode;
    this.infoText = infoText;
    this.languageEn = languageEn;
    this.languageHeader = languageHeader;
    this.languageInfoText = languageInfoText;
    this.languagePl = languagePl;
    this.offlineAudio = offlineAudio;
    this.offlineDataIc = offlineDataIc;
    this.offlineDataInfo = offlineDataInfo;
    this.offlineDataText = offlineDataText;
    this.offlineMaps = offlineMaps;
    this.offlinePhotos = offlinePhotos;
    this.overWifi = overWifi;
    this.policyPrivacy = policyPrivacy;
    this.policyPrivacyArrow = policyPrivacyArrow;
    this.progressView = progressView;
    this.rootLayout = rootLayout;
    this.settingsLayout = settingsLayout;
    this.synchronizeWifiText = synchronizeWifiText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout root, the view to hand to whatever hosts this layout.
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached hierarchy with no parent layout params; the caller must add getRoot
    // somewhere for it to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching is requested, so parent only supplies
    // layout params; attaching is then done by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null one throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so the exception text depends on this order: with
    // both about_app and synchronize_wifi_text absent, only about_app is reported.
    missingId: {
      id = R.id.about_app;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view carries the id.
      TextView aboutApp = ViewBindings.findChildViewById(rootView, id);
      if (aboutApp == null) {
        break missingId;
      }

      id = R.id.about_app_arrow;
      ImageView aboutAppArrow = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppArrow == null) {
        break missingId;
      }

      id = R.id.accessibility_header_text;
      TextView accessibilityHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityHeaderText == null) {
        break missingId;
      }

      id = R.id.accessibility_ic;
      ImageView accessibilityIc = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityIc == null) {
        break missingId;
      }

      id = R.id.accessibility_settings;
      TextView accessibilitySettings = ViewBindings.findChildViewById(rootView, id);
      if (accessibilitySettings == null) {
        break missingId;
      }

      id = R.id.accessibility_statement;
      TextView accessibilityStatement = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityStatement == null) {
        break missingId;
      }

      id = R.id.accessibility_statement_arrow;
      ImageView accessibilityStatementArrow = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityStatementArrow == null) {
        break missingId;
      }

      id = R.id.accessibility_text;
      TextView accessibilityText = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityText == null) {
        break missingId;
      }

      id = R.id.accessibilty_icon;
      ImageView accessibiltyIcon = ViewBindings.findChildViewById(rootView, id);
      if (accessibiltyIcon == null) {
        break missingId;
      }

      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.additional_info_ic;
      ImageView additionalInfoIc = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoIc == null) {
        break missingId;
      }

      id = R.id.additional_info_text;
      TextView additionalInfoText = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoText == null) {
        break missingId;
      }

      id = R.id.application_version;
      TextView applicationVersion = ViewBindings.findChildViewById(rootView, id);
      if (applicationVersion == null) {
        break missingId;
      }

      id = R.id.bottom_app_bar;
      // The result type is inferred from this local, so a view of another class under
      // bottom_app_bar fails with ClassCastException at this assignment, not with the missing-view
      // exception.
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.bottom_bar_1;
      // Typed as View, so this lookup accepts any view class with the id; only absence stops
      // binding.
      View bottomBar1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar1 == null) {
        break missingId;
      }

      id = R.id.bottom_bar_2;
      View bottomBar2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar2 == null) {
        break missingId;
      }

      id = R.id.bottom_bar_3;
      View bottomBar3 = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar3 == null) {
        break missingId;
      }

      id = R.id.database_ic;
      ImageView databaseIc = ViewBindings.findChildViewById(rootView, id);
      if (databaseIc == null) {
        break missingId;
      }

      id = R.id.database_text;
      TextView databaseText = ViewBindings.findChildViewById(rootView, id);
      if (databaseText == null) {
        break missingId;
      }

      id = R.id.high_contrast;
      SwitchMaterial highContrast = ViewBindings.findChildViewById(rootView, id);
      if (highContrast == null) {
        break missingId;
      }

      id = R.id.high_contrast_mode;
      TextView highContrastMode = ViewBindings.findChildViewById(rootView, id);
      if (highContrastMode == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.language_en;
      ImageView languageEn = ViewBindings.findChildViewById(rootView, id);
      if (languageEn == null) {
        break missingId;
      }

      id = R.id.language_header;
      ImageView languageHeader = ViewBindings.findChildViewById(rootView, id);
      if (languageHeader == null) {
        break missingId;
      }

      id = R.id.language_info_text;
      TextView languageInfoText = ViewBindings.findChildViewById(rootView, id);
      if (languageInfoText == null) {
        break missingId;
      }

      id = R.id.language_pl;
      ImageView languagePl = ViewBindings.findChildViewById(rootView, id);
      if (languagePl == null) {
        break missingId;
      }

      id = R.id.offline_audio;
      // The generic lookup is cast to OfflineAudioDataView on assignment; a layout that places a
      // different class under offline_audio fails with ClassCastException here rather than
      // reaching the missing-view branch.
      OfflineAudioDataView offlineAudio = ViewBindings.findChildViewById(rootView, id);
      if (offlineAudio == null) {
        break missingId;
      }

      id = R.id.offline_data_ic;
      ImageView offlineDataIc = ViewBindings.findChildViewById(rootView, id);
      if (offlineDataIc == null) {
        break missingId;
      }

      id = R.id.offline_data_info;
      TextView offlineDataInfo = ViewBindings.findChildViewById(rootView, id);
      if (offlineDataInfo == null) {
        break missingId;
      }

      id = R.id.offline_data_text;
      TextView offlineDataText = ViewBindings.findChildViewById(rootView, id);
      if (offlineDataText == null) {
        break missingId;
      }

      id = R.id.offline_maps;
      OfflineMapDataView offlineMaps = ViewBindings.findChildViewById(rootView, id);
      if (offlineMaps == null) {
        break missingId;
      }

      id = R.id.offline_photos;
      OfflinePhotosDataView offlinePhotos = ViewBindings.findChildViewById(rootView, id);
      if (offlinePhotos == null) {
        break missingId;
      }

      id = R.id.over_wifi;
      SwitchMaterial overWifi = ViewBindings.findChildViewById(rootView, id);
      if (overWifi == null) {
        break missingId;
      }

      id = R.id.policy_privacy;
      TextView policyPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (policyPrivacy == null) {
        break missingId;
      }

      id = R.id.policy_privacy_arrow;
      ImageView policyPrivacyArrow = ViewBindings.findChildViewById(rootView, id);
      if (policyPrivacyArrow == null) {
        break missingId;
      }

      id = R.id.progress_view;
      // Any ProgressBar subclass under progress_view satisfies this lookup, since the cast only
      // requires ProgressBar.
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // Unlike the row and dialog bindings, this ConstraintLayout is searched for among the
      // descendants, so the root must contain a separate view with id root_layout.
      id = R.id.root_layout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.settings_layout;
      ConstraintLayout settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      id = R.id.synchronize_wifi_text;
      TextView synchronizeWifiText = ViewBindings.findChildViewById(rootView, id);
      if (synchronizeWifiText == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup succeeded, so a root that is not a
      // CoordinatorLayout surfaces as ClassCastException and only when all required children
      // exist.
      return new FragmentSettingsBinding((CoordinatorLayout) rootView, aboutApp, aboutAppArrow,
          accessibilityHeaderText, accessibilityIc, accessibilitySettings, accessibilityStatement,
          accessibilityStatementArrow, accessibilityText, accessibiltyIcon, actionButton,
          additionalInfoIc, additionalInfoText, applicationVersion, bottomAppBar, bottomBar1,
          bottomBar2, bottomBar3, databaseIc, databaseText, highContrast, highContrastMode,
          infoText, languageEn, languageHeader, languageInfoText, languagePl, offlineAudio,
          offlineDataIc, offlineDataInfo, offlineDataText, offlineMaps, offlinePhotos, overWifi,
          policyPrivacy, policyPrivacyArrow, progressView, rootLayout, settingsLayout,
          synchronizeWifiText);
    }
    // Reached only through a break, so id holds the first absent view; getResourceName throws
    // Resources.NotFoundException if that id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so code catching only inflation or
    // resource exceptions will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
