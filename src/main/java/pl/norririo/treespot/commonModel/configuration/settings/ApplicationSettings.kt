/*
 * Supplies the concrete application settings to AbstractApplicationSettings by binding the web
 * view, database and router settings to their singletons. It also sets the default camera, the
 * placeholder and audio marker images, and the photo size. Callers read defaultCameraUpdate to get
 * a ready camera move built from the base position and zoom.
 */
package pl.norririo.treespot.commonModel.configuration.settings

import com.google.android.gms.maps.model.LatLng
import pl.norririo.framework.core_database.configuration.AbstractDatabaseSettings
import pl.norririo.framework.core_database.configuration.AbstractRouterSettings
import pl.norririo.framework.core_treespot_framework.configuration.AbstractApplicationSettings
import pl.norririo.framework.core_treespot_framework.util.AudioMarkerIcon
import pl.norririo.library.android_utils_library.location.toLatLng
import pl.norririo.map_engine.cameraUpdate.CameraPositionUpdate
import pl.norririo.treespot.commonModel.R
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.coretreespotbridge.settings.BaseWebViewSettings

object ApplicationSettings : AbstractApplicationSettings() {
    override val webViewSettings: BaseWebViewSettings = WebViewSettings
    override val databaseSettings: AbstractDatabaseSettings = DatabaseSettings
    override val routerSettings: AbstractRouterSettings = RouterSettings
    /**
     * The pair holds the starting map centre first and its zoom level second, and
     * defaultCameraUpdate reads both parts.
     */
    override val baseCameraUpdateIngredients = LatLng(50.056911, 19.932790) to 6f
    override val placeHolderDrawable: Int = R.drawable.no_photo
    override val menuDefaultDirection: Int = 1
    override val audioMarkerIcon: AudioMarkerIcon = AudioMarkerIcon.Icon(R.drawable.marker_audio_icon)
    override val photoSize: ImageSize = ImageSize.XLARGE
    const val TRIP_AUDIOGUIDE_CATEGORY_ID = 17

    /**
     * The getter builds a fresh update on each read. It converts the Google LatLng with toLatLng
     * and widens the zoom, so 6f becomes 6.0.
     */
    val defaultCameraUpdate
        get() = CameraPositionUpdate.ToPointZoom(
            position = baseCameraUpdateIngredients.first.toLatLng(),
            zoom = baseCameraUpdateIngredients.second.toDouble()
        )
}
