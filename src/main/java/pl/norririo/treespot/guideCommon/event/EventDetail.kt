/*
 * Bundles what an event's detail screen needs: the Event with its HTML description, contacts,
 * categories, media and related places, plus raw add and modify dates and free parameters.
 */
package pl.norririo.treespot.guideCommon.event

import pl.norririo.treespot.guideCommon.item.Email
import pl.norririo.treespot.guideCommon.item.PhoneNumbers
import pl.norririo.treespot.guideCommon.item.Www
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.treespotCommon.baseItem.HtmlDescription

/**
 * dateAdd and dateModify stay unparsed strings and may be null.
 */
data class EventDetail(
    val event: Event,
    val description: HtmlDescription,
    val isRecommended: Boolean,
    val www: Www,
    val email: Email,
    val numbers: PhoneNumbers,
    val isFavourite: Boolean,
    val inCategories: List<Int>,
    val multimedia: List<ItemMultimedia>,
    val relatedPlaces: List<Place>,
    val dateAdd: String?,
    val dateModify: String?,
    val params: Map<String, String>,
)
