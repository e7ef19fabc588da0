/*
 * Builds a horizontal row in code: a play/pause button followed by a status text. initialize ties
 * the row to an AudioController. A click toggles between play and pause by the controller's
 * isPlaying. The controller's state LiveData, observed for the owner's lifecycle, sets the icon,
 * the button's spoken description and the text. Each call of initialize adds another lifecycle
 * observer and another state observer, while the click listener is replaced.
 */
package pl.norririo.treespot.commonAudio

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import pl.norririo.library.audio_utils_library.AudioController

/**
 * The player's controls: a play/pause button and what the player does; playing pauses when the
 * owner stops.
 */
class AudioLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    val playButton = ImageButton(context)
    val statusText = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Shows the play icon and description before any state arrives.
        playButton.setImageResource(android.R.drawable.ic_media_play)
        playButton.contentDescription = context.getString(R.string.audio_play)
        addView(playButton)
        addView(statusText)
    }

    fun initialize(lifecycleOwner: LifecycleOwner, audioController: AudioController) {
        playButton.setOnClickListener {
            if (audioController.isPlaying) audioController.pause() else audioController.play()
        }
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Pauses on every stop of the owner, whatever the controller is doing.
            override fun onStop(owner: LifecycleOwner) = audioController.pause()
        })
        // Only PLAYING shows the pause icon. PREPARING and ERROR also show a message, and every
        // other state clears the text.
        audioController.state.observe(lifecycleOwner) { state ->
            val playing = state == AudioController.State.PLAYING
            playButton.setImageResource(if (playing) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play)
            playButton.contentDescription = context.getString(if (playing) R.string.audio_pause else R.string.audio_play)
            statusText.text = when (state) {
                AudioController.State.PREPARING -> context.getString(R.string.audio_loading)
                AudioController.State.ERROR -> context.getString(R.string.audio_error)
                else -> ""
            }
        }
    }
}
