/*
 * Registers four view models with Koin. The main map's view model takes the application and four
 * repositories, which get() resolves in constructor order when the view model is created. invoke
 * returns the same module instance on every call.
 */
package pl.norririo.componentMainMap.moduleConfiguration

import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import pl.norririo.componentMainMap.features.map.MainMapAndroidViewModel
import pl.norririo.library.audio_utils_library.viewModel.PlayerViewModel
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewModel
import pl.norririo.library.navigationViewLibrary.NavigationViewModel

/**
 * The main map's view models for Koin; the map's takes the guide's repositories of GuideDataModule.
 */
object MainMapModule {

    private val module: Module =
        module {
            viewModel { MainMapAndroidViewModel(androidApplication(), get(), get(), get(), get()) }
            viewModel { PlayerViewModel() }
            viewModel { UserLocationViewModel() }
            viewModel { NavigationViewModel() }
        }

    operator fun invoke(): Module = module
}
