/*
 * Backs the home screen: it holds three widget models built from the place, trip and event
 * repositories, loads them together, keeps a Boolean search-open flag in LiveData and runs search
 * queries. The view observes searchStateData, calls load to fill the widgets, calls
 * changeSearchState to toggle search, and calls getResult from a coroutine because it suspends.
 */
package pl.norririo.treespot.baseTreespot.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import pl.norririo.library.mvvm.architecture.functionBlock.FunctionBlockScopeLogger
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.library.searchLibrary.engine.SearchEngine
import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.treespot.baseTreespot.ui.home.widgets.widget1.Widget1Model
import pl.norririo.treespot.baseTreespot.ui.home.widgets.widget2.Widget2Model
import pl.norririo.treespot.baseTreespot.ui.home.widgets.widget4.Widget4Model
import pl.norririo.treespot.commonModel.model.event.repository.AppEventRepository
import pl.norririo.treespot.commonModel.model.place.repository.AppPlaceRepository
import pl.norririo.treespot.commonModel.model.trip.repository.AppTripRepository
import pl.norririo.treespot.treespotCommon.language.LanguageFunctionBlock

class HomeViewModel(
    appPlaceRepository: AppPlaceRepository,
    appTripRepository: AppTripRepository,
    appEventRepository: AppEventRepository,
    private val searchEngine: SearchEngine,
) : BaseCoroutineViewModel() {

    private val mutableSearchStateData = MutableLiveData<Boolean>()

    val searchStateData: LiveData<Boolean> = mutableSearchStateData

    private val blockScope: LanguageFunctionBlock = LanguageFunctionBlock(
        this,
        FunctionBlockScopeLogger()
    )

    val widget1Model = Widget1Model(this, appPlaceRepository)

    val widget2Model = Widget2Model(this, appTripRepository)

    val widget4Model = Widget4Model(this, appEventRepository)

    fun load() {
        // The three loads run inside blockScope under the key "loadHome", in the order widget 1,
        // 2, then 4.
        blockScope.executeOnce("loadHome") {
            widget1Model.load()
            widget2Model.load()
            widget4Model.load()
        }
    }

    init {
        // postValue delivers the value on the main thread later, so searchStateData can still be
        // null right after construction, which is why changeSearchState reads null as false.
        mutableSearchStateData.postValue(false)
    }

    fun changeSearchState() {
        // Flips the current value, treating null as false. It is set at once (callers are on the
        // main thread), so a second call right after flips it back.
        mutableSearchStateData.value =
            !(searchStateData.value ?: false)
    }

    suspend fun getResult(clause: String): List<SearchResult> {
        // An empty clause returns an empty list without calling the engine, but a clause of only
        // spaces is not empty and is still queried.
        return if (clause.isEmpty()) emptyList() else searchEngine.query(clause)
    }

}
