/*
 * Builds the Koin module for Home: one shared SearchEngine over three sources, and HomeViewModel
 * with its dependencies resolved by type. Each source turns a search clause into results of its
 * own kind.
 */
package pl.norririo.treespot.baseTreespot.ui.home

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.searchLibrary.engine.SearchEngine
import pl.norririo.treespot.baseTreespot.R
import pl.norririo.treespot.baseTreespot.features.AppFeatureFlags
import pl.norririo.treespot.commonModel.model.place.repository.AppPlaceRepository
import pl.norririo.treespot.commonModel.model.trip.repository.AppTripRepository
import pl.norririo.treespot.commonModel.screenSearch.SearchResultScreen
import pl.norririo.treespot.guideCommon.search.result.SearchResultPlace
import pl.norririo.treespot.guideCommon.search.result.SearchResultTrip
import pl.norririo.treespot.treespotCommon.filter.NameQueryFilter

/**
 * Home's view model and its search: places and trips by name, then the screens of this build by
 * their titles.
 */
object HomeModule {

    private val module: Module =
        module {
            single {
                // Defined as single, so every search uses the same engine, along with the
                // repositories and the application context it captured.
                SearchEngine(listOf(placeSource(get()), tripSource(get()), screenSource(androidContext())))
            }
            viewModel { HomeViewModel(get(), get(), get(), get()) }
        }

    operator fun invoke(): Module = module

    /**
     * Every search loads all simple places from the repository and filters them by name in memory
     * with NameQueryFilter, keeping only the id and name.
     */
    private fun placeSource(repository: AppPlaceRepository) = SearchEngine.Source { clause ->
        val places = repository.getPlaces(ItemSqlBuilder().filterByType { places() }.withSimple().buildSql())
        NameQueryFilter(clause).filter(places).map { SearchResultPlace(it.id, it.name) }
    }

    private fun tripSource(repository: AppTripRepository) = SearchEngine.Source { clause ->
        val trips = repository.getTrips(ItemSqlBuilder().filterByType { trips() }.withSimple().buildSql())
        NameQueryFilter(clause).filter(trips).map { SearchResultTrip(it.id, it.name) }
    }

    /**
     * The list is rebuilt for each search, so the screen of a disabled feature never appears;
     * Settings is always a candidate.
     */
    private fun screenSource(context: Context) = SearchEngine.Source { clause ->
        val screens = listOfNotNull(
            SearchResultScreen.Places(context.getString(R.string.places)).takeIf { AppFeatureFlags.placesEnabled },
            SearchResultScreen.Trips(context.getString(R.string.routes)).takeIf { AppFeatureFlags.tripsEnabled },
            SearchResultScreen.Settings(context.getString(R.string.settings)),
        )
        // Matches a case-insensitive substring of the trimmed clause: " set " matches a title such
        // as Settings, and a blank clause matches every listed screen.
        screens.filter { it.title.contains(clause.trim(), ignoreCase = true) }
    }
}
