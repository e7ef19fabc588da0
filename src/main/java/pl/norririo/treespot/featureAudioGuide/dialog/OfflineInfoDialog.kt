/*
 * Dialog shown for offline audio, with a settings button and a close button. Its view comes from
 * DialogOfflineAudioBinding, and the title bar is removed before that view is returned. The
 * settings button calls the AppNavigation held by the AppNavigationProvider, which is got through
 * ParentActivityDelegate. The close button dismisses the dialog.
 */
package pl.norririo.treespot.featureAudioGuide.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.featureAudioGuide.databinding.DialogOfflineAudioBinding

class OfflineInfoDialog : DialogFragment() {
    private val viewBinding by lazyFragment { DialogOfflineAudioBinding.inflate(layoutInflater) }
    private val appNavigationProvider: AppNavigationProvider by ParentActivityDelegate()
    /**
     * Read from the provider on every access rather than stored, so each settings click asks the
     * provider for its current navigation.
     */
    private val navigation: AppNavigation
        get() = appNavigationProvider.appNavigation

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // A window feature must be requested before the dialog's content is set, so it is done
        // here, before the root view is returned.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both click handlers are attached only after the view exists, because the binding's views
        // are used here.
        viewBinding.settingsButton.onClick {
            navigation.openSettings()
        }

        viewBinding.closeButton.onClick {
            dismiss()
        }
    }
}
