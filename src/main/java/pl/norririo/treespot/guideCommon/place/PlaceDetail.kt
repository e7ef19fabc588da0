/*
 * Groups what a place's detail screen needs around the Place. The view model compares multimedia
 * between loads to decide whether media reload, and shows related trips only when relatedTrips is
 * non-empty.
 */
package pl.norririo.treespot.guideCommon.place

import pl.norririo.treespot.guideCommon.item.Email
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.PhoneNumbers
import pl.norririo.treespot.guideCommon.item.Www
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.guideCommon.trip.Trip
import pl.norririo.treespot.treespotCommon.baseItem.HtmlDescription

/**
 * parentId may be null.
 */
data class PlaceDetail(
    val place: Place,
    val description: HtmlDescription,
    val isRecommended: Boolean,
    val www: Www,
    val email: Email,
    val numbers: PhoneNumbers,
    val parentId: ItemId?,
    val isFavourite: Boolean,
    val inCategories: List<Int>,
    val multimedia: List<ItemMultimedia>,
    val relatedTrips: List<Trip>,
    val dateAdd: String?,
    val dateModify: String?,
    val params: Map<String, String>,
)
