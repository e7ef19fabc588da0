/*
 * Queries recommended trips from the database and exposes them as LiveData for the audio widget. A
 * query runs on each database-update event collected in init, and load can also be called
 * directly. Each run posts a fresh list that replaces the previous one.
 */
package pl.norririo.treespot.baseTreespot.ui.home.widgets.widgetAudio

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

class WidgetAudioModel(
    lifecycleOwner: LifecycleOwner,
    private val appTripRepository: AppTripRepository
) : BaseWidgetModel(lifecycleOwner) {

    private val mutableAudioLiveData = MutableLiveData<List<AppTrip>>()
    val audioLiveData: LiveData<List<AppTrip>> = mutableAudioLiveData

    init {
        launch {
            // Every update signal starts its own full reload, so repeated signals run repeated
            // queries.
            TreespotDatabaseManager.observeDatabaseUpdate.collect {
                load()
            }
        }
    }


    fun load() {
        launch {
            // Trips in category 17 are sorted by recommended and then by weight, both descending,
            // and capped at 20 rows.
            val sql = ItemSqlBuilder()
                .filterByType { FilterOption.EQ(it, CategoryType.TRIP) }
                .filterByAnyCategoryId { FilterOption.EQ(it, 17) }
                .withSimple()
                .withTripAttributes()
                .sortByRecommended { SortOption.DESC(it) }
                .sortByWeight { SortOption.DESC(it) }
                .withLimitAndOffset(20).buildSql()
            val trips: List<AppTrip> = appTripRepository.getTrips(sql)
            // postValue works off the main thread, and when several posts arrive before dispatch,
            // observers see only the last one.
            mutableAudioLiveData.postValue(trips)
        }
    }
}
