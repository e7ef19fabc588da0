package pl.norririo.library.audio_utils_library.viewModel

import androidx.lifecycle.ViewModel
import pl.norririo.library.audio_utils_library.Audio
import pl.norririo.library.audio_utils_library.AudioController

/**
 * Keeps the audio being played across view changes; a new load replaces the one before.
 */
class PlayerViewModel : ViewModel() {

    var audioController: AudioController? = null
        private set

    fun load(audio: Audio): AudioController {
        audioController?.release()
        return AudioController(audio).also { audioController = it }
    }

    fun stop() {
        audioController?.release()
    }

    override fun onCleared() {
        audioController?.release()
    }
}
