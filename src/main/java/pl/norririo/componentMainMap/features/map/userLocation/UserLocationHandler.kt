/*
 * Connects the user-location button's view model to the map view. After start, any move gesture on
 * the map puts the button back to idle. Each effect the view model emits is turned into either a
 * toast or a camera update on the map engine. Both hooks reach the engine through postOnMap, and
 * camera changes go through small MapEngine extensions that build the matching
 * CameraPositionUpdate.
 */
package pl.norririo.componentMainMap.features.map.userLocation

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LifecycleOwner
import pl.norririo.android_map_engine.android.AndroidMapView
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationButtonState
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewEffect
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewEffect.LocationDisabled
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewEffect.MoveToPoint
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewEffect.NoLocationFound
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewEffect.NoPermission
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewEffect.ResetCamera
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewEffect.SetNewBearing
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewEffect.SetNewNavigationBearing
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewEffect.ShowUserPosition
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewModel
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.view_utils_library.toast
import pl.norririo.map_engine.cameraUpdate.CameraPositionUpdate
import pl.norririo.map_engine.engine.MapEngine
import pl.norririo.map_engine.engine.addOnMoveGestureListener

internal class UserLocationHandler(
    private val mapView: AndroidMapView,
    private val context: Context,
    private val userLocationViewModel: UserLocationViewModel
) {

    fun start(lifecycleOwner: LifecycleOwner) {
        mapView.postOnMap { mapEngine ->
            mapEngine.addOnMoveGestureListener {
                // The check skips re-setting the state on every gesture event while the button is
                // already idle.
                if (userLocationViewModel.userLocationState != UserLocationButtonState.IDLE) {
                    userLocationViewModel.setButtonState(UserLocationButtonState.IDLE)
                }
            }
        }

        // Each effect is observed with the given lifecycle owner and then handed to the engine
        // through postOnMap, as the gesture hook is.
        userLocationViewModel.effectData.observeEvent(lifecycleOwner) { effect ->
            mapView.postOnMap { mapEngine ->
                resolveLocationViewEffect(mapEngine, effect)
            }
        }
    }

    private fun resolveLocationViewEffect(
        mapEngine: MapEngine<Bitmap>,
        effect: UserLocationViewEffect
    ) {
        when (effect) {
            // A missing fix and disabled location both show the same location-disabled message.
            NoLocationFound, LocationDisabled -> context.toast(
                context.getString(pl.norririo.treespot.commonMap.R.string.location_disabled)
            )

            NoPermission -> context.toast(
                context.getString(pl.norririo.treespot.commonMap.R.string.location_permission_denied)
            )

            ResetCamera -> {
                mapEngine.resetCamera()
            }

            is ShowUserPosition -> {
                mapEngine.showUserPosition(effect.position)
            }

            is MoveToPoint -> {
                mapEngine.moveCameraTo(position = effect.position)
            }

            is SetNewBearing -> {
                mapEngine.setBearing(bearing = effect.bearing, effect.position)
            }

            is SetNewNavigationBearing -> {
                mapEngine.setNavigationBearing(bearing = effect.bearing, effect.position)
            }
        }
    }

    /**
     * Shows the user marker first, then zooms to the position with it centred in the view.
     */
    private fun MapEngine<*>.showUserPosition(position: LatLngAlt) {
        showUserLocationMarker()
        updateCamera(
            CameraPositionUpdate.ToPointZoom(
                position = position,
                showPositionInTheMiddle = true
            )
        )
    }

    /**
     * Zooms to the point without asking for centring or a bearing.
     */
    private fun MapEngine<*>.moveCameraTo(position: LatLngAlt) {
        updateCamera(
            CameraPositionUpdate.ToPointZoom(
                position = position
            )
        )
    }

    /**
     * With a position, the camera zooms there and rotates at the same time. With a null position,
     * the update carries only the bearing.
     */
    private fun MapEngine<*>.setBearing(bearing: Double, position: LatLngAlt?) {
        updateCamera(
            position?.let {
                CameraPositionUpdate.ToPointZoom(
                    position = position,
                    bearing = bearing
                )
            } ?: CameraPositionUpdate.WithAttributes(bearing = bearing)
        )
    }

    /**
     * Centres and zooms on the position like showUserPosition but also applies the bearing. The
     * two unnamed arguments are passed as null by position.
     */
    private fun MapEngine<*>.setNavigationBearing(bearing: Double, position: LatLngAlt) {
        updateCamera(
            CameraPositionUpdate.ToPointZoom(
                position = position,
                null,
                showPositionInTheMiddle = true,
                null,
                bearing = bearing
            )
        )
    }

    /**
     * Sends tilt 0 and bearing 0, with the first flag set to true and the second argument passed
     * as null.
     */
    private fun MapEngine<*>.resetCamera() {
        updateCamera(
            CameraPositionUpdate.WithAttributes(true, null, tilt = 0.0, bearing = 0.0)
        )
    }
}
