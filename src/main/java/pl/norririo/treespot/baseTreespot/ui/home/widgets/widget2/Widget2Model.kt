/*
 * Loads Home's recommended trips from the repository and publishes them through tripsLiveData,
 * which Widget2 observes. A collector started in init reloads the list on every emission of
 * observeDatabaseUpdate, and load can also be called directly.
 */
package pl.norririo.treespot.baseTreespot.ui.home.widgets.widget2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.mvvm.architecture.widgetModel.BaseWidgetModel
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.sqlbuilder.sorter.SortOption
import pl.norririo.treespot.commonModel.model.trip.AppTrip
import pl.norririo.treespot.commonModel.model.trip.repository.AppTripRepository
import pl.norririo.treespot.coretreespotbridge.category.CategoryType

/**
 * The recommended trips of Home: up to 20, recommended first, then by weight; reloaded on every
 * update of the database.
 */
class Widget2Model(
    lifecycleOwner: LifecycleOwner,
    private val appTripRepository: AppTripRepository
) : BaseWidgetModel(lifecycleOwner) {

    private val mutableTripsLiveData = MutableLiveData<List<AppTrip>>()
    val tripsLiveData: LiveData<List<AppTrip>> = mutableTripsLiveData

    init {
        launch {
            // Each emission starts a separate load coroutine, so the collector never waits on a
            // query.
            TreespotDatabaseManager.observeDatabaseUpdate.collect { load() }
        }
    }

    fun load() {
        launch {
            // Only TRIP items, with their trip attributes, ordered by recommended descending and
            // then by weight descending, and cut to the first 20.
            val trips = appTripRepository.getTrips(
                ItemSqlBuilder()
                    .filterByType { FilterOption.EQ(it, CategoryType.TRIP) }
                    .withSimple()
                    .withTripAttributes()
                    .sortByRecommended { SortOption.DESC(it) }
                    .sortByWeight { SortOption.DESC(it) }
                    .withLimitAndOffset(20)
                    .buildSql()
            )
            // postValue can be called from any thread and delivers the value on the main thread.
            mutableTripsLiveData.postValue(trips)
        }
    }
}
