/*
 * Holds what the place detail screen shows about one place: the wrapped place, its contact data,
 * parent, favourite flag, category ids and multimedia. It also carries the trips related to it,
 * the add and modify dates as optional strings, and extra string parameters.
 */
package pl.norririo.treespot.commonModel.model.place

import pl.norririo.treespot.commonModel.model.trip.AppTrip
import pl.norririo.treespot.guideCommon.item.Email
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.PhoneNumbers
import pl.norririo.treespot.guideCommon.item.Www
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.treespotCommon.baseItem.HtmlDescription

class AppPlaceDetail(
    val place: AppPlace,
    val description: HtmlDescription,
    val isRecommended: Boolean,
    val www: Www,
    val email: Email,
    val numbers: PhoneNumbers,
    val parentId: ItemId?,
    val isFavourite: Boolean,
    val inCategories: List<Int>,
    val multimedia: List<ItemMultimedia>,
    val relatedTrips: List<AppTrip>,
    val dateAdd: String?,
    val dateModify: String?,
    val params: Map<String, String>,
)
