/*
 * Registers the guide screens' view models as Koin factory definitions, so every request builds a
 * fresh instance and the store that asks for it keeps it. The module is built once and handed out
 * by invoke.
 */
package pl.norririo.treespot.baseTreespot.ui.guide

import org.koin.core.module.Module
import org.koin.dsl.module
import pl.norririo.library.audio_utils_library.viewModel.PlayerViewModel
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.treespot.componentEvent.detail.EventDetailViewModel
import pl.norririo.treespot.componentEvent.list.EventListViewModel
import pl.norririo.treespot.guideModel.place.detail.PlaceDetailViewModel
import pl.norririo.treespot.guideModel.place.list.PlaceListViewModel
import pl.norririo.treespot.guideModel.trip.list.TripListViewModel

/**
 * The view models of the guide's screens (place and event detail, the lists), which
 * KoinViewModelFactory makes in the stores the screens choose.
 */
object GuideScreensModule {

    private val module: Module =
        module {
            // The permission helper is the shared CoroutinePermissions.instance, passed in
            // directly rather than resolved from Koin with get().
            factory { PlaceDetailViewModel(get(), get(), CoroutinePermissions.instance) }
            factory { EventDetailViewModel(get()) }
            factory { PlayerViewModel() }
            factory { PlaceListViewModel(get()) }
            factory { EventListViewModel(get()) }
            // Here that same instance is wrapped in a new SuspendPermissions each time a view
            // model is created.
            factory { TripListViewModel(get(), get(), SuspendPermissions(CoroutinePermissions.instance)) }
        }

    operator fun invoke(): Module = module
}
