/*
 * Loads places by passing the modifiers to the in-handler, which builds SQL and calls back into
 * loadItems. loadItems fetches the rows from the repository and lets the out-handler adjust them
 * before posting to placesData. Loads start from load(), from each new item-modifier value, and
 * from every database update.
 */
package pl.norririo.treespot.guideModel.place.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.commonModel.model.place.AppPlace
import pl.norririo.treespot.commonModel.model.place.repository.AppPlaceRepository
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.modifier.handler.sql.SqlItemModifierHandler
import pl.norririo.treespot.guideCommon.viewModel.SqlItemListViewModel

/**
 * The places list, all of them or those of one category, by weight; the name query narrows it.
 */
class PlaceListViewModel(
    private val appPlaceRepository: AppPlaceRepository,
) : SqlItemListViewModel<AppPlace, ItemSqlBuilder>() {

    /**
     * The builder factory and loadItems are passed as callbacks, so the queries it builds start
     * from createNewSqlBuilder and the rows reach loadItems.
     */
    private val inHandler = SqlItemModifierHandler(createNewSqlBuilder = ::createNewSqlBuilder, loadSql = ::loadItems)
    private val outHandler = PlaceModifierHandler()

    override val defaultModifiers: List<ItemModifier> =
        listOf(ItemModifier.Sort.Weight(false), ItemModifier.WithPublicCategory(true))

    private val mutablePlacesData = MutableLiveData<List<AppPlace>>()
    val placesData: LiveData<List<AppPlace>> = mutablePlacesData

    init {
        observeSkipNull(getItemModifierData(), this) { launch { loadWithModifiersAndWait(it) } }
        // Reloads with the modifiers current at the moment of the update, so a narrowed list stays
        // narrowed.
        launch { TreespotDatabaseManager.observeDatabaseUpdate.collect { loadWithModifiers(currentModifiers) } }
    }

    /** Loads the places of [categoryId], or all when it is null; once per view model. */
    fun load(categoryId: Int?) = executeOnce(key = "placesLoading") {
        // For load(7) this is [Sort.Weight(false), WithPublicCategory(true), CategoryIds([7])];
        // for load(null) it is the two defaults alone.
        loadWithModifiers(defaultModifiers + listOfNotNull(categoryId?.let { ItemModifier.CategoryIds(listOf(it)) }))
    }

    override suspend fun loadItems(sql: RawSql) {
        // The out-handler gets currentModifiers, not a parameter. Setting value needs the main
        // thread, so this must resume there after getPlaces.
        mutablePlacesData.value = outHandler.handle(currentModifiers, appPlaceRepository.getPlaces(sql))
    }

    override fun createNewSqlBuilder() = ItemSqlBuilder().filterByType { places() }.withSimple()

    override suspend fun executeLoadWithModifiers(modifiers: List<ItemModifier>) = inHandler.handle(modifiers)
}
