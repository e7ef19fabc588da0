package pl.norririo.treespot.commonModel.action

import pl.norririo.library.android_utils_library.Text

/**
 * Something the user can do from a screen; the screen carries it out by its [type].
 */
data class Action(
    val type: Type,
    val name: Text,
    val description: Text? = null
) {
    enum class Type {
        /** Navigation with Google Maps to the route's start. */
        NAVIGATE_TO_START
    }
}
