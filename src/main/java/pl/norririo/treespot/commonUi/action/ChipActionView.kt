/*
 * Shows an action's name on a chip. A click hands that same action to the callback, so listeners
 * need no reference of their own.
 */
package pl.norririo.treespot.commonUi.action

import android.content.Context
import com.google.android.material.chip.Chip
import pl.norririo.treespot.commonModel.action.Action

/**
 * An action as a chip with its name.
 */
class ChipActionView(context: Context, private val action: Action) : Chip(context) {

    init {
        text = action.name.getText(context)
    }

    fun setOnActionClick(onClick: (Action) -> Unit) {
        setOnClickListener { onClick(action) }
    }
}
