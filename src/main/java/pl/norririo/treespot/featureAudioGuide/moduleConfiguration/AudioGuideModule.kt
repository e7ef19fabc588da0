/*
 * Gathers the audio guide's Koin definitions into one module that callers get by invoking the
 * object. The repositories and the manager are single instances shared by every view model. Each
 * view model is made per owner, with its dependencies resolved by type through get().
 */
package pl.norririo.treespot.featureAudioGuide.moduleConfiguration

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import pl.norririo.framework.treespot_audioguide_framework.repository.AudioGuideRepository
import pl.norririo.library.audio_manager_library.database.audio_trip.AudioTripRepository
import pl.norririo.library.audio_manager_library.database.current_place.CurrentPlacesRepository
import pl.norririo.library.audio_manager_library.database.visited_places.VisitedPlacesRepository
import pl.norririo.library.audio_manager_library.manager.AudioguideManager
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.treespot.featureAudioGuide.AudioGuideStreamingViewModel
import pl.norririo.treespot.featureAudioGuide.dialog.AudioDialogViewModel
import pl.norririo.treespot.featureAudioGuide.list.AudioGuideListViewModel
import pl.norririo.treespot.featureAudioGuide.map.AudioGuideMapViewModel

/**
 * The audio guide's repositories (over the guide's database, so with GuideDataModule) and view models.
 */
object AudioGuideModule {

    private val module: Module =
        module {
            single { AudioTripRepository(get()) }
            single { VisitedPlacesRepository() }
            single { CurrentPlacesRepository() }
            single { AudioGuideRepository(get(), get(), get()) }
            single { AudioguideManager(get()) }
            viewModel { AudioGuideStreamingViewModel(get()) }
            // The permission helper is built here from CoroutinePermissions.instance rather than
            // resolved from Koin.
            viewModel { AudioGuideListViewModel(get(), get(), get(), SuspendPermissions(CoroutinePermissions.instance)) }
            viewModel { AudioGuideMapViewModel(get(), get()) }
            viewModel { AudioDialogViewModel(get()) }
        }

    /**
     * Returns the same Module object on every call.
     */
    operator fun invoke(): Module = module
}
