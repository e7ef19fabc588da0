/*
 * Registers one Koin module that provides a single CachedWeatherLoader, built around an Api for
 * the given url and exposed as WeatherLoader. initialize first tries to add that module to a Koin
 * that is already running. When loadKoinModules throws IllegalStateException, it starts Koin with
 * the Android context and the module instead.
 */
package pl.norririo.library.weatherEngineLibrary

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import pl.norririo.library.weatherEngineLibrary.loader.CachedWeatherLoader
import pl.norririo.library.weatherEngineLibrary.loader.WeatherLoader

/**
 * Helper class to set up Koin dependency injection and weather loader
 */
object AmistadWeather {

    fun initialize(context: Context, url: String) {
        val module = createModule(url)
        initializeKoin(context, module)
    }

    private fun createModule(url: String): Module {
        return module {
            // single keeps one loader per Koin instance, and bind lets it be resolved as
            // WeatherLoader.
            single { CachedWeatherLoader(Api(url)) } bind WeatherLoader::class
        }

    }

    private fun initializeKoin(context: Context, initModule: Module) {
        val list = listOf(initModule)
        try {
            loadKoinModules(list)
        } catch (e: IllegalStateException) {
            // Koin is not started yet
            startKoin {
                androidContext(context)
                modules(list)
            }
        }
    }

}
