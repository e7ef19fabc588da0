/*
 * Loads recommended places from the repository and publishes them as LiveData for the widget.
 * Collection of the database-update flow starts at construction, and each emission triggers
 * another load. Callers may also call load directly. Each load runs in its own coroutine launched
 * through the base widget model and posts its result on its own.
 */
package pl.norririo.treespot.baseTreespot.ui.home.widgets.widget1

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.mvvm.architecture.widgetModel.BaseWidgetModel
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.sqlbuilder.sorter.SortOption
import pl.norririo.treespot.commonModel.model.place.AppPlace
import pl.norririo.treespot.commonModel.model.place.repository.AppPlaceRepository
import pl.norririo.treespot.coretreespotbridge.category.CategoryType

class Widget1Model(
    lifecycleOwner: LifecycleOwner,
    private val appPlaceRepository: AppPlaceRepository

) : BaseWidgetModel(lifecycleOwner) {

    /**
     * This is the writable backing field; outside code reads it only through placesLiveData.
     */
    private val mutablePlacesLiveData = MutableLiveData<List<AppPlace>>()
    val placesLiveData: LiveData<List<AppPlace>> = mutablePlacesLiveData

    init {
        // Reload the places every time the database gets updated
        launch {
            // This collection keeps running for as long as the launching scope is active.
            TreespotDatabaseManager.observeDatabaseUpdate.collect {
                println("TreespotDatabaseManager.observeDatabaseUpdate widget 1")
                load()
            }
        }
    }

    fun load() {
        launch {
            // The query keeps only items whose type equals PLACE. The sort keys are added as
            // recommended, then weight, both descending. The result is capped with
            // withLimitAndOffset(20).
            val places = appPlaceRepository.getPlaces(
                ItemSqlBuilder()
                    .filterByType { FilterOption.EQ(it, CategoryType.PLACE) }
                    .withSimple()
                    .sortByRecommended { SortOption.DESC(it) }
                    .sortByWeight { SortOption.DESC(it) }
                    .withLimitAndOffset(20)
                    .buildSql()
            )
            // postValue can be called from a background coroutine, and observers get the value on
            // the main thread.
            mutablePlacesLiveData.postValue(places)
        }
    }
}
