package pl.norririo.treespot.guideCommon.event

import pl.norririo.treespot.guideCommon.item.Email
import pl.norririo.treespot.guideCommon.item.PhoneNumbers
import pl.norririo.treespot.guideCommon.item.Www
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.treespotCommon.baseItem.HtmlDescription

data class EventDetail(
    val event: Event,
    val description_vdnaYWs: HtmlDescription,
    val isRecommended: Boolean,
    val www_Pvr81gE: Www,
    val email_2O2Fb1Q: Email,
    val numbers_TONfqEQ: PhoneNumbers,
    val isFavourite: Boolean,
    val inCategories: List<Int>,
    val multimedia: List<ItemMultimedia>,
    val relatedPlaces: List<Place>,
    val dateAdd: String?,
    val dateModify: String?,
    val params: Map<String, String>,
)
