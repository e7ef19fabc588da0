/*
 * Provides a Koin module that builds WeatherViewModel, resolving its WeatherLoader from the graph;
 * invoke returns the same module instance.
 */
package pl.norririo.treespot.featureWeather.moduleConfiguration

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import pl.norririo.treespot.featureWeather.WeatherViewModel

object WeatherModule {

    private val module: Module =
        module {
            viewModel { WeatherViewModel(get()) }
        }

    operator fun invoke(): Module = module
}
