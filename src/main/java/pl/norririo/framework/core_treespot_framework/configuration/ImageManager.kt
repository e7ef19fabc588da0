package pl.norririo.framework.core_treespot_framework.configuration

import android.widget.ImageView
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize

/**
 * Puts the app's pictures from the API's media into image views.
 */
class ImageManager {

    /** The picture of a category: the API's media `category-<id>.png`. */
    fun loadCategoryIcon(categoryId: Int, imageView: ImageView) =
        Photo.Url("${TreespotApplication.baseUrl}/media/category-$categoryId.png", ImageSize.SMALL.maxSize)
            .load(imageView)
            .loadInto(imageView)
}
