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
    description_vdnaYWs: HtmlDescription,
    val isRecommended: Boolean,
    www_Pvr81gE: Www,
    email_2O2Fb1Q: Email,
    numbers_TONfqEQ: PhoneNumbers,
    val parentId: ItemId?,
    val isFavourite: Boolean,
    val inCategories: List<Int>,
    val multimedia: List<ItemMultimedia>,
    val relatedTrips: List<AppTrip>,
    val dateAdd: String?,
    val dateModify: String?,
    val params: Map<String, String>,
) {
    val description = description_vdnaYWs
    val www = www_Pvr81gE
    val email = email_2O2Fb1Q
    val numbers = numbers_TONfqEQ
}
