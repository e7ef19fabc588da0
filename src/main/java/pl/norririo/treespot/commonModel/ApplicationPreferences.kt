/*
 * Boolean app flags stored in the "APPLICATION_PREFERENCES" preferences file. Each flag is a var
 * delegated to a BoolPref that is keyed by a companion constant and defaults to false.
 * Constructing an instance reads TreespotApplication.application, so that must be set first.
 */
package pl.norririo.treespot.commonModel

import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.library.android_shared_preferences_library.Preferences

class ApplicationPreferences : Preferences("APPLICATION_PREFERENCES", context = TreespotApplication.application) {
    private val wasTutorialSeenDelegate =
        BoolPref(SEGMENT_CLICK_TUTORIAL, defaultValue = false)
    private val wasFirstTimeRunDelegate = BoolPref(WAS_FIRST_RUN, defaultValue = false)
    private val wasOfflineDialogSeenDelegate =
        BoolPref(WAS_OFFLINE_DIALOG_SEEN, defaultValue = false)

    private val highContrastEnabledDelegate =
        BoolPref(HIGH_CONTRAST_MODE, defaultValue = false)

    private val mapZoomButtonsVisibilityDelegate =
        BoolPref(MAP_ZOOM_BUTTONS_VISIBILITY, defaultValue = false)

    var wasTutorialSeen by wasTutorialSeenDelegate
    var wasFirstTimeRun by wasFirstTimeRunDelegate
    var wasOfflineDialogSeen by wasOfflineDialogSeenDelegate
    var highContrastEnabled by highContrastEnabledDelegate
    var mapZoomButtonsVisibility by mapZoomButtonsVisibilityDelegate

    companion object {
        /**
         * This key backs wasTutorialSeen even though its name differs from the property's.
         * Renaming any of these keys leaves values saved under the old name unread.
         */
        const val SEGMENT_CLICK_TUTORIAL = "SEGMENT_CLICK_TUTORIAL"
        const val WAS_FIRST_RUN = "WAS_FIRST_RUN"
        const val WAS_OFFLINE_DIALOG_SEEN = "WAS_OFFLINE_DIALOG_SEEN"
        const val HIGH_CONTRAST_MODE = "HIGH_CONTRAST_MODE"
        const val MAP_ZOOM_BUTTONS_VISIBILITY = "MAP_ZOOM_BUTTONS_VISIBILITY"
    }
}
