package pl.norririo.treespot.baseTreespot.ui.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.treespot.baseTreespot.databinding.FragmentAccessibilityStatementBinding

/**
 * The page named by the slug argument: the accessibility statement ("app-accessibility"), and the
 * privacy policy, whose destination gives its slug.
 */
class AccessibilityStatementFragment : Fragment() {

    private val viewBinding: FragmentAccessibilityStatementBinding by lazyFragment {
        FragmentAccessibilityStatementBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showPage(viewBinding.appWebView, arguments)
    }
}
