package pl.norririo.treespot.componentEvent.detail.viewData

import pl.norririo.treespot.commonModel.model.event.AppEventDetail

/** What the event detail screen shows; EventDetailViewState() is the empty start. */
data class EventDetailViewState(
    val eventDetail: AppEventDetail? = null,
    val showSuccess: Boolean = false,
    val showError: Boolean = false,
    val showLoading: Boolean = false,
    val showRelatedPlaces: Boolean = false,
    val reloadMultimedia: Boolean = false,
)
