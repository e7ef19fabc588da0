/*
 * Defines one Koin module. In it, a single ItemDatabaseRepository answers for six guide repository
 * types, and the app repositories wrap it. Each app repository is also a single, built the first
 * time something asks for it. Its get() resolves the guide repository to that same database
 * instance. Callers obtain the module by calling GuideDataModule() and load it into Koin.
 */
package pl.norririo.treespot.commonModel.moduleConfiguration

import org.koin.core.module.Module
import org.koin.dsl.binds
import org.koin.dsl.module
import pl.norririo.framework.treespot_database.repository.ItemDatabaseRepository
import pl.norririo.treespot.commonModel.model.event.repository.AppEventRepository
import pl.norririo.treespot.commonModel.model.event.repository.AppEventRepositoryImpl
import pl.norririo.treespot.commonModel.model.place.repository.AppPlaceDetailRepository
import pl.norririo.treespot.commonModel.model.place.repository.AppPlaceDetailRepositoryImpl
import pl.norririo.treespot.commonModel.model.place.repository.AppPlaceRepository
import pl.norririo.treespot.commonModel.model.place.repository.AppPlaceRepositoryImpl
import pl.norririo.treespot.commonModel.model.trip.repository.AppTripDetailRepository
import pl.norririo.treespot.commonModel.model.trip.repository.AppTripDetailRepositoryImpl
import pl.norririo.treespot.commonModel.model.trip.repository.AppTripRepository
import pl.norririo.treespot.commonModel.model.trip.repository.AppTripRepositoryImpl
import pl.norririo.treespot.guideCommon.category.repository.CategoryRepository
import pl.norririo.treespot.guideCommon.event.repository.EventRepository
import pl.norririo.treespot.guideCommon.place.repository.PlaceDetailRepository
import pl.norririo.treespot.guideCommon.place.repository.PlaceRepository
import pl.norririo.treespot.guideCommon.trip.repository.TripDetailRepository
import pl.norririo.treespot.guideCommon.trip.repository.TripRepository

/**
 * The guide's repositories over the database, for the view models that Koin creates.
 */
object GuideDataModule {

    private val module: Module =
        module {
            // binds lets this one instance be injected as any of the listed interfaces. Every
            // get() below for one of them therefore returns this object, not a new repository.
            single { ItemDatabaseRepository() } binds arrayOf(
                PlaceRepository::class, PlaceDetailRepository::class, TripRepository::class,
                TripDetailRepository::class, EventRepository::class, CategoryRepository::class
            )
            // get() is typed by AppPlaceRepositoryImpl's PlaceRepository parameter, which the
            // binds above resolve to the database repository.
            single<AppPlaceRepository> { AppPlaceRepositoryImpl(get()) }
            single<AppPlaceDetailRepository> { AppPlaceDetailRepositoryImpl(get()) }
            single<AppTripRepository> { AppTripRepositoryImpl(get()) }
            // Here get() asks for a TripDetailRepository, again the same database instance.
            single<AppTripDetailRepository> { AppTripDetailRepositoryImpl(get()) }
            // EventListViewModel and EventDetailViewModel both take this repository in their
            // constructors.
            single<AppEventRepository> { AppEventRepositoryImpl(get()) }
        }

    /**
     * Returns the same module object on every call, so repeated calls don't create new
     * definitions.
     */
    operator fun invoke(): Module = module
}
