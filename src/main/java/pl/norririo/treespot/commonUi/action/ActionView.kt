/*
 * Renders one Action as a row with a title, an optional description, an image and a divider below
 * every row except the last. The secondary constructor builds and renders a row from code in one
 * step. Views inflated from XML stay empty until renderAction is called, and each later call
 * overwrites every field.
 */
package pl.norririo.treespot.commonUi.action

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import pl.norririo.library.view_utils_library.getLayoutInflater
import pl.norririo.library.view_utils_library.setVisibilityBoolean
import pl.norririo.treespot.commonModel.ApplicationPreferences
import pl.norririo.treespot.commonModel.action.Action
import pl.norririo.treespot.commonUi.R
import pl.norririo.treespot.commonUi.databinding.ActionViewBinding

class ActionView(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    constructor(
        context: Context, action: Action, isLastAction: Boolean
    ) : this(context, null) {
        renderAction(action, isLastAction)
    }

    private val binder: ActionViewBinding

    /**
     * This runs before the secondary constructor's body, so binder is already set when that body
     * calls renderAction.
     */
    init {
        getLayoutInflater(this).inflate(R.layout.action_view, this, true)
        binder = ActionViewBinding.bind(this)
    }

    fun renderAction(action: Action, isLastAction: Boolean) {
        binder.title.text = action.name.getText(context)
        // The preference is read again on every render, so a change to high contrast shows on the
        // next renderAction call.
        val color =
            if (ApplicationPreferences().highContrastEnabled) R.color.black else R.color.Primary
        binder.title.setTextColor(context.resources.getColor(color))
        action.description?.let {
            binder.description.setVisibilityBoolean(true)
            binder.description.text = it.getText(context)
        } ?: run {
            binder.description.setVisibilityBoolean(false)
            binder.description.text = ""
        }
        binder.divider.setVisibilityBoolean(!isLastAction)
        action.photo.load(this).loadInto(binder.image)
    }
}
