package pl.norririo.treespot.baseTreespot

import android.os.Bundle
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import pl.norririo.componentMainMap.moduleConfiguration.MainMapModule
import pl.norririo.framework.core_database.language.LanguageManager
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.library.weatherEngineLibrary.AmistadWeather
import pl.norririo.treespot.baseTreespot.ui.guide.GuideScreensModule
import pl.norririo.treespot.baseTreespot.ui.home.HomeModule
import pl.norririo.treespot.commonModel.moduleConfiguration.GuideDataModule
import pl.norririo.treespot.featureAudioGuide.moduleConfiguration.AudioGuideModule
import pl.norririo.treespot.featureWeather.moduleConfiguration.WeatherModule

class App : TreespotApplication() {

    /**
     * A part of the app with work to do before the first screen; the splash runs each one's
     * [initStartTasks] with its launch extras.
     */
    fun interface Component {
        suspend fun initStartTasks(bundle: Bundle?)
    }

    override fun onCreate() {
        super.onCreate()
        LanguageManager(this).applySavedLanguage()
        // A process has one Application; a test run creates one per test, so an earlier one's
        // Koin goes first.
        stopKoin()
        startKoin {
            androidContext(this@App)
            modules(GuideDataModule(), HomeModule(), WeatherModule(), AudioGuideModule(), MainMapModule(), GuideScreensModule())
        }
        AmistadWeather.initialize(this, "$baseUrl/weather/")
    }

    companion object {
        val components: List<Component> = listOf(
            // The guide's database is opened (and made on the first run) before any screen reads it.
            Component { TreespotDatabaseManager.database },
        )
    }
}
