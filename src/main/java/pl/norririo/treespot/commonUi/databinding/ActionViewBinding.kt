/*
 * Exposes the image, title, description and divider found by id under a given root, along with
 * that root. bind is the only way to build one, since the constructor is private.
 */
package pl.norririo.treespot.commonUi.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import pl.norririo.treespot.commonUi.R

/** The views of R.layout.action_view, found under the view it is bound to. */
class ActionViewBinding private constructor(
    private val rootView: View,
    val image: ImageView,
    val title: TextView,
    val description: TextView,
    val divider: View,
) : ViewBinding {

    /**
     * Returns the view passed to bind.
     */
    override fun getRoot() = rootView

    companion object {
        fun bind(rootView: View) = ActionViewBinding(
            rootView,
            rootView.findViewById(R.id.image),
            rootView.findViewById(R.id.title),
            rootView.findViewById(R.id.description),
            rootView.findViewById(R.id.divider),
        )
    }
}
