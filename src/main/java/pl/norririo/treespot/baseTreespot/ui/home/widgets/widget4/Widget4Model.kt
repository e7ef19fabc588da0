/*
 * Loads Home's recommended events from the repository and publishes them through eventsLiveData,
 * which Widget4 observes. A collector started in init reloads the list on every emission of
 * observeDatabaseUpdate, and load can also be called directly.
 */
package pl.norririo.treespot.baseTreespot.ui.home.widgets.widget4

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.mvvm.architecture.widgetModel.BaseWidgetModel
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.sqlbuilder.sorter.SortOption
import pl.norririo.treespot.commonModel.model.event.AppEvent
import pl.norririo.treespot.commonModel.model.event.repository.AppEventRepository
import pl.norririo.treespot.coretreespotbridge.category.CategoryType

/**
 * The recommended events of Home: up to 20, recommended first, then by weight; reloaded on every
 * update of the database.
 */
class Widget4Model(
    lifecycleOwner: LifecycleOwner,
    private val appEventRepository: AppEventRepository
) : BaseWidgetModel(lifecycleOwner) {

    private val mutableEventsLiveData = MutableLiveData<List<AppEvent>>()
    val eventsLiveData: LiveData<List<AppEvent>> = mutableEventsLiveData

    init {
        launch {
            // Each emission starts a separate load coroutine, so the collector never waits on a
            // query.
            TreespotDatabaseManager.observeDatabaseUpdate.collect { load() }
        }
    }

    fun load() {
        launch {
            // Only EVENT items with simple columns, ordered by recommended descending and then by
            // weight descending, and cut to the first 20.
            val events = appEventRepository.getEvents(
                ItemSqlBuilder()
                    .filterByType { FilterOption.EQ(it, CategoryType.EVENT) }
                    .withSimple()
                    .sortByRecommended { SortOption.DESC(it) }
                    .sortByWeight { SortOption.DESC(it) }
                    .withLimitAndOffset(20)
                    .buildSql()
            )
            // postValue can be called from any thread and delivers the value on the main thread.
            mutableEventsLiveData.postValue(events)
        }
    }
}
