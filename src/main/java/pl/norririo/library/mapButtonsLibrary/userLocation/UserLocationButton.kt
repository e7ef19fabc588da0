/*
 * Maps each UserLocationButtonState to a drawable; the init block shows the idle image as soon as
 * the button is made.
 */
package pl.norririo.library.mapButtonsLibrary.userLocation

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton

import pl.norririo.library.mapButtonsLibrary.R

/**
 * The map's user-location button, showing its state.
 */
class UserLocationButton(context: Context, attrs: AttributeSet?) : ImageButton(context, attrs) {

    init {
        setState(UserLocationButtonState.IDLE)
    }

    fun setState(state: UserLocationButtonState) {
        setImageResource(
            when (state) {
                UserLocationButtonState.IDLE -> R.drawable.map_buttons_user_location_idle
                UserLocationButtonState.FOLLOW_LOCATION -> R.drawable.map_buttons_user_location_follow
            }
        )
    }
}
