package pl.norririo.treespot.commonModel.action

import pl.norririo.library.android_utils_library.Text
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.commonModel.R

/**
 * Something the user can do from a screen; the screen carries it out by its [type].
 */
data class Action(
    val type: Type,
    val name: Text,
    val description: Text? = null,
    val photo: Photo = Photo.Resource(R.drawable.no_photo),
) {
    enum class Type {
        /** Navigation with Google Maps to the route's start. */
        NAVIGATE_TO_START,
        /** The app's own navigation along the route. */
        NAVIGATE
    }
}
