/*
 * Loads a place's detail once per id and turns its name, category, address and chosen recording
 * into the dialog's state.
 */
package pl.norririo.treespot.featureAudioGuide.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.framework.core_database.language.LanguageManager
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.commonAudio.AudioFileLoader
import pl.norririo.treespot.commonModel.model.place.repository.AppPlaceDetailRepository
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia

/**
 * Loads the place of the audio dialog: its name, category, address and recording (in the current
 * language where it has one). A place without a recording gives a null state.
 */
class AudioDialogViewModel(private val placeDetailRepository: AppPlaceDetailRepository) : BaseCoroutineViewModel() {

    private val mutableStateData = MutableLiveData<AudioDialogViewState?>()
    val stateData: LiveData<AudioDialogViewState?> = mutableStateData

    /**
     * Repeated loads of the same id are skipped, so a re-created view does not fetch the place
     * again.
     */
    private var loadedId: ItemId? = null

    fun load(itemId: ItemId) {
        if (loadedId == itemId) return
        loadedId = itemId
        launch {
            val placeDetail = placeDetailRepository.getPlaceDetail(itemId)
            val sounds = placeDetail.multimedia.filterIsInstance<ItemMultimedia.Sound>()
            // A sound whose lowercased title equals the current locale's language wins; otherwise
            // the first sound is used. For example, with titles "EN" and "pl" and a Polish locale,
            // the "pl" sound is chosen. No sound at all gives a null state.
            val sound = sounds.firstOrNull { it.title.lowercase() == LanguageManager.getCurrentLocale().language }
                ?: sounds.firstOrNull()
            mutableStateData.value = sound?.let {
                val place = placeDetail.place
                AudioDialogViewState(place.name, place.categoryId, place.address, AudioFileLoader.loadAudio(it.url))
            }
        }
    }
}
