/*
 * Shows the app's version name and, under it, the page that the fragment's arguments point to. The
 * binding is inflated lazily and handed to the framework as the fragment's view. onViewCreated
 * then fills in both parts.
 */
package pl.norririo.treespot.baseTreespot.ui.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.treespot.baseTreespot.BuildConfig
import pl.norririo.treespot.baseTreespot.R
import pl.norririo.treespot.baseTreespot.databinding.FragmentAboutAppBinding

/** About the app: its version and the page named by the slug argument ("app-info"). */
class AboutAppFragment : Fragment() {

    private val viewBinding: FragmentAboutAppBinding by lazyFragment {
        FragmentAboutAppBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The version comes from the build configuration, so it changes only with a new build.
        viewBinding.appVersion.text = getString(R.string.app_version, BuildConfig.VERSION_NAME)
        showPage(viewBinding.appWebView, arguments)
    }
}
