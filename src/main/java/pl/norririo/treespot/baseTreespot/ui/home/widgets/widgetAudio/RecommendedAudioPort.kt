/*
 * Callbacks through which the audio widget hands off navigation requests.
 */
package pl.norririo.treespot.baseTreespot.ui.home.widgets.widgetAudio

import pl.norririo.treespot.guideCommon.item.ItemId

interface RecommendedAudioPort {
    fun navigateToAudioTrip(tripId: ItemId)
    fun openAudioGuide()
}
