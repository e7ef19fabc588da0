/*
 * A place as item lists and maps show it: the BaseItem fields plus address, weight and recommended
 * flag. Its category picture URL joins TreespotApplication.baseUrl with the category id, so it
 * reflects whatever base URL is set when called.
 */
package pl.norririo.treespot.guideCommon.place

import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.item.BaseItem
import pl.norririo.treespot.guideCommon.item.ItemId

data class Place(
    override val id: ItemId,
    override val name: String,
    override val categoryId: Int,
    override val position: LatLngAlt,
    val address: String,
    val weight: Int,
    val isRecommended: Boolean,
) : BaseItem {
    /** The picture of the place's main category, from the API's media: `category-<id>.png`. */
    fun getCategoryPhoto(size: ImageSize) =
        Photo.Url("${TreespotApplication.baseUrl}/media/category-$categoryId.png", size.maxSize)
}
