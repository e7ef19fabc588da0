/*
 * Binds the settings screen to the preferences, the language manager and the app's navigation. The
 * binding is inflated lazily and its root is returned from onCreateView. onViewCreated then fills
 * the switch from ApplicationPreferences, wires each row's click and colours the bottom bar. The
 * navigation comes from the parent activity through AppNavigationProvider.
 */
package pl.norririo.treespot.featureSettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.framework.core_database.language.LanguageManager
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.baseTreespot.BuildConfig
import pl.norririo.treespot.commonModel.ApplicationPreferences
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.featureSettings.databinding.FragmentSettingsBinding

/**
 * Settings: high-contrast mode, the app's language, the about-app, accessibility-statement and
 * privacy-policy pages, and the app's version.
 */
class SettingsFragment : Fragment() {

    private val viewBinding: FragmentSettingsBinding by lazyFragment {
        FragmentSettingsBinding.inflate(layoutInflater)
    }

    private val appNavigationProvider: AppNavigationProvider by ParentActivityDelegate()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navigation = appNavigationProvider.appNavigation
        val preferences = ApplicationPreferences()
        viewBinding.highContrast.isChecked = preferences.highContrastEnabled
        // Each toggle writes the preference at once and then recolours the bottom bar, so the
        // change shows without leaving the screen.
        viewBinding.highContrast.setOnCheckedChangeListener { _, isChecked ->
            preferences.highContrastEnabled = isChecked
            viewBinding.bottomAppBar.prepareColor()
        }
        viewBinding.languageEn.onClick { setLanguage("en") }
        viewBinding.languagePl.onClick { setLanguage("pl") }
        viewBinding.aboutApp.onClick { navigation.openAboutApp() }
        viewBinding.accessibilityStatement.onClick { navigation.openAccessibilityStatement() }
        viewBinding.policyPrivacy.onClick { navigation.openPolicyPrivacy() }
        // The version text comes from the base module's BuildConfig.VERSION_NAME.
        viewBinding.applicationVersion.text = getString(R.string.settings_version, BuildConfig.VERSION_NAME)
        // The menu opens only when the fragment's context is a DrawerMenuView; otherwise the click
        // does nothing.
        viewBinding.bottomAppBar.setNavigationOnClickListener { (context as? DrawerMenuView)?.openMenu() }
        viewBinding.bottomAppBar.prepareColor()
    }

    private fun setLanguage(language: String) {
        // Choosing the language already in use returns early, so the activity is not recreated.
        if (LanguageManager.currentLocale.language == language) return
        LanguageManager(requireActivity()).setLanguage(requireContext(), language)
        // Recreating the activity shows its screens in the new language.
        requireActivity().recreate()
    }
}
