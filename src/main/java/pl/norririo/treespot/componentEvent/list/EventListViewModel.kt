/*
 * Keeps the modifiers of the latest load and reloads the events with them whenever the database
 * changes. The first load sorts by weight. Each query replaces the Name modifier and keeps the
 * rest. For example, load() then onQuery("oak") gives [Weight(false), Name("oak")], and a later
 * "ash" gives [Weight(false), Name("ash")].
 */
package pl.norririo.treespot.componentEvent.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.commonModel.loaders.loader.DefaultEventLoader
import pl.norririo.treespot.commonModel.model.event.AppEvent
import pl.norririo.treespot.commonModel.model.event.repository.AppEventRepository
import pl.norririo.treespot.guideCommon.modifier.ItemModifier

/**
 * The events list by weight, through [DefaultEventLoader]; the name query narrows it.
 */
class EventListViewModel(appEventRepository: AppEventRepository) : BaseCoroutineViewModel() {

    private val mutableEventsData = MutableLiveData<List<AppEvent>>()
    val eventsData: LiveData<List<AppEvent>> = mutableEventsData

    /**
     * postValue delivers on the main thread, whatever thread the loader calls back on.
     */
    private val loader = DefaultEventLoader(appEventRepository) { mutableEventsData.postValue(it) }
    private var modifiers: List<ItemModifier>? = null

    init {
        launch { TreespotDatabaseManager.observeDatabaseUpdate.collect { modifiers?.let { loader.load(it) } } }
    }

    /** Loads the events once per view model. */
    fun load() {
        if (modifiers == null) load(listOf(ItemModifier.Sort.Weight(false)))
    }

    /**
     * A query before load() starts from an empty list, so only the Name modifier is used and a
     * later load() does nothing.
     */
    fun onQuery(query: String) =
        load(modifiers.orEmpty().filterNot { it is ItemModifier.Name } + ItemModifier.Name(query))

    private fun load(newModifiers: List<ItemModifier>) {
        modifiers = newModifiers
        launch { loader.load(newModifiers) }
    }
}
