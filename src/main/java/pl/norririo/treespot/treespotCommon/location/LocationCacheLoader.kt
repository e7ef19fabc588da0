package pl.norririo.treespot.treespotCommon.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication

/**
 * Keeps the user's last known location for screens that show distances, read without asking for
 * the permission: without it, the cache stays as it was.
 */
object LocationCacheLoader {

    @Volatile
    var lastLocation: Location? = null
        private set

    @SuppressLint("MissingPermission")
    fun loadWithoutPermission() {
        val context = TreespotApplication.application
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        if (!granted) return
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        manager.getProviders(true).mapNotNull(manager::getLastKnownLocation).maxByOrNull { it.time }
            ?.let { lastLocation = it }
    }
}
