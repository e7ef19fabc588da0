package pl.norririo.componentMainMap.moduleConfiguration

import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import pl.norririo.componentMainMap.features.map.MainMapAndroidViewModel

/**
 * The main map's view model for Koin; it takes the guide's repositories of GuideDataModule.
 */
object MainMapModule {

    private val module: Module =
        module {
            viewModel { MainMapAndroidViewModel(androidApplication(), get(), get(), get(), get()) }
        }

    operator fun invoke(): Module = module
}
