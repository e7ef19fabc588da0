package pl.norririo.library.audio_utils_library.viewModel

import androidx.lifecycle.ViewModel
import pl.norririo.library.audio_utils_library.Audio
import pl.norririo.library.audio_utils_library.AudioController

/**
 * Keeps the player of a screen's recording while the screen's view comes and goes.
 */
class PlayerViewModel : ViewModel() {

    var audioController: AudioController? = null
        private set

    /** Takes [audio] in place of the recording loaded before, which stops. */
    fun load(audio: Audio): AudioController {
        audioController?.stop()
        return AudioController(audio).also { audioController = it }
    }

    fun stop() {
        audioController?.stop()
    }

    override fun onCleared() {
        stop()
        super.onCleared()
    }
}
