package pl.norririo.treespot.commonAudio

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.button.MaterialButton
import pl.norririo.library.audio_utils_library.AudioController

/**
 * A play / pause button for one AudioController; playing pauses when the owner stops.
 */
class AudioLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val button = MaterialButton(context).also { addView(it) }

    fun initialize(lifecycleOwner: LifecycleOwner, controller: AudioController) {
        controller.onPlayingChanged = ::render
        render(controller.isPlaying)
        button.setOnClickListener { if (controller.isPlaying) controller.pause() else controller.play() }
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStop(owner: LifecycleOwner) = controller.pause()
        })
    }

    private fun render(playing: Boolean) {
        button.setText(if (playing) R.string.audio_pause else R.string.audio_play)
    }
}
