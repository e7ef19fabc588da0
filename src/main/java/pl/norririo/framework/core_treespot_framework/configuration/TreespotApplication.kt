package pl.norririo.framework.core_treespot_framework.configuration

import android.app.Application
import pl.norririo.framework.core_treespot_framework.file.FileSettings
import pl.norririo.treespot.baseTreespot.BuildConfig

/**
 * The base of the app's Application: it keeps the running instance and the app-wide settings
 * that code outside an Activity reads.
 */
abstract class TreespotApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        application = this
    }

    companion object {
        lateinit var application: Application

        /** Where the offline files (audio) are kept: under the app's files. */
        val fileSettings: FileSettings
            get() = FileSettings(application.filesDir)

        /**
         * The API's base URL, without a trailing slash: the system property `treespot.apiUrl`
         * where it is set (the README's start and the tests point it at the API stand-in), else
         * the build's API_URL.
         */
        val baseUrl: String
            get() = System.getProperty("treespot.apiUrl", BuildConfig.API_URL).trimEnd('/')

        /** Loads the API's pictures (category icons) into image views. */
        val imageManager = ImageManager()
    }
}
