package pl.norririo.treespot.treespotCommon.gallery

import pl.norririo.library.photo_utils_library.Photo

/**
 * A photo with the text the gallery shows under it.
 */
data class PhotoWithDescription(val photo: Photo, val description: String)
