/*
 * Loads trips for a list screen and folds the outcome into one view state. inHandler turns
 * modifiers into SQL on a new ItemSqlBuilder and passes it to loadItemsAsync. loadItems queries
 * the repository, filters the trips again in memory with TripModifierHandler using
 * currentModifiers, and posts TripsLoaded. Two result streams feed the same MediatorLiveData
 * through mapResultToViewState: load results through stateScanMap and map-button changes through
 * stateSilentScanMap. A load starts on each non-null modifier emission and on each database
 * update.
 */
package pl.norririo.treespot.guideModel.trip.list

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.coroutineLocation.provider.getLastLocation
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.mvvm.architecture.liveData.state.BoxedValue
import pl.norririo.library.mvvm.architecture.liveData.state.stateScanMap
import pl.norririo.library.mvvm.architecture.liveData.state.stateSilentScanMap
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.commonModel.model.trip.AppTrip
import pl.norririo.treespot.commonModel.model.trip.repository.AppTripRepository
import pl.norririo.treespot.guideCommon.category.repository.CategoryRepository
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.modifier.handler.sql.SqlItemModifierHandler
import pl.norririo.treespot.guideCommon.viewModel.SqlItemListViewModel
import pl.norririo.treespot.guideModel.place.list.CategoriesModifiers

internal class TripListViewModel(
    private val appTripRepository: AppTripRepository,
    internal val categoryRepository: CategoryRepository,
    private val suspendPermissions: SuspendPermissions,
) : SqlItemListViewModel<AppTrip, ItemSqlBuilder>() {

    /**
     * The builder is supplied as a factory rather than an instance, so the handler can get a new
     * trip-only builder from createNewSqlBuilder.
     */
    private val inHandler = SqlItemModifierHandler(
        createNewSqlBuilder = {
            createNewSqlBuilder()
        },
        loadSql = {
            loadItemsAsync(it)
        },
    )

    private val outHandler = TripModifierHandler()

    /**
     * loadAll puts this sort first, then adds the public-category modifier and, when present, the
     * location modifier.
     */
    override val defaultModifiers: List<ItemModifier> = listOf(ItemModifier.Sort.Weight(false))

    private val resultData = MutableLiveData<TripListViewResult>()
    /**
     * hideMapButton and showMapButton set this with value, so they must run on the main thread,
     * unlike loadItems, which uses postValue.
     */
    private val silentResultData = MutableLiveData<TripListViewResult>()

    internal val mutableSelectedCategoriesData = MutableLiveData<CategoriesModifiers>()
    val selectedCategories: LiveData<CategoriesModifiers> = mutableSelectedCategoriesData

    private val mutableStateData = MediatorLiveData<BoxedValue<TripListViewState>>().apply {
        stateScanMap(
            stateData = this,
            initialState = TripListViewState(),
            resultData = resultData,
            stateScan = this@TripListViewModel::mapResultToViewState,
        )

        stateSilentScanMap(
            stateData = this,
            initialState = TripListViewState(),
            resultData = silentResultData,
            stateScan = this@TripListViewModel::mapResultToViewState
        )

        // This ViewModel is the lifecycle owner, and each launched load waits for its own run to
        // finish.
        observeSkipNull(getItemModifierData(), this@TripListViewModel) {
            launch {
                loadWithModifiersAndWait(it)
            }
        }

        // Reload the list whenever the database reports an update
        launch {
            // Reloading with currentModifiers keeps the filters and sort last applied, so a
            // database change does not reset them.
            TreespotDatabaseManager.observeDatabaseUpdate.collect {
                loadWithModifiers(currentModifiers)
            }
        }
    }

    val stateData: LiveData<BoxedValue<TripListViewState>> = mutableStateData

    fun loadAll() = executeOnce(key = "tripsLoading") {
        launch {
            // If no modifier comes from the last location, listOfNotNull below drops it and the
            // load runs with only the sort and public-category modifiers.
            val locationModifier = ItemModifier.create(getLastLocation(CoroutinePermissions.instance))

            val defaultModifiers =
                defaultModifiers + ItemModifier.WithPublicCategory(true) + listOfNotNull(locationModifier)

            loadWithModifiers(defaultModifiers)
        }
    }

    /**
     * This uses its own executeOnce key, separate from loadAll's, and filters to the single given
     * category.
     */
    fun loadByCategoryId(categoryId: Int) = executeOnce(key = "loadByCategoryId") {
        loadWithModifiers(ItemModifier.CategoryIds(listOf(categoryId)))
    }

    override suspend fun loadItems(sql: RawSql) {
        val tripsResult = appTripRepository.getTrips(sql)

        // The same currentModifiers drive the in-memory pass, so modifiers the SQL step cannot
        // express still apply to the rows returned.
        outHandler
            .handle(currentModifiers, tripsResult)
            .apply {
                TripListViewResult
                    .TripsLoaded(this)
                    .let(resultData::postValue)
            }
    }

    /**
     * Every query starts restricted to trip items, with withSimple and withTripAttributes added.
     */
    override fun createNewSqlBuilder() = ItemSqlBuilder()
        .filterByType { trips() }
        .withSimple()
        .withTripAttributes()

    override suspend fun executeLoadWithModifiers(modifiers: List<ItemModifier>) {
        inHandler.handle(modifiers)
    }

    /**
     * Both result streams use this as their reducer, each producing the next state from the last
     * one.
     */
    internal fun mapResultToViewState(
        lastState: TripListViewState,
        result: TripListViewResult
    ) = result.toViewState(lastState)

    fun hideMapButton() {
        silentResultData.value = TripListViewResult.MapButtonVisibilityChanged(false)
    }

    fun showMapButton() {
        silentResultData.value = TripListViewResult.MapButtonVisibilityChanged(true)
    }

    /**
     * The returned Job lets the caller wait for or cancel the permission request.
     */
    fun requestLocation(): Job = launch {
        suspendPermissions.requestLocation()
    }
}
