package pl.norririo.library.audio_utils_library

import android.media.MediaPlayer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Plays one [audio] through a MediaPlayer, which it prepares on the first [play]. [state] tells
 * the player's controls what the player does.
 */
class AudioController(val audio: Audio) {

    enum class State { IDLE, PREPARING, PLAYING, PAUSED, ERROR }

    private var player: MediaPlayer? = null
    private val mutableState = MutableLiveData(State.IDLE)
    val state: LiveData<State> = mutableState

    val isPlaying: Boolean
        get() = mutableState.value == State.PLAYING

    fun play() {
        val current = player
        if (current != null) {
            if (mutableState.value == State.PAUSED) {
                current.start()
                mutableState.value = State.PLAYING
            }
            return
        }
        val newPlayer = MediaPlayer()
        player = newPlayer
        try {
            newPlayer.setDataSource(audio.source)
            newPlayer.setOnPreparedListener {
                it.start()
                mutableState.value = State.PLAYING
            }
            newPlayer.setOnCompletionListener { mutableState.value = State.PAUSED }
            newPlayer.setOnErrorListener { _, _, _ -> release(State.ERROR); true }
            mutableState.value = State.PREPARING
            newPlayer.prepareAsync()
        } catch (e: Exception) {
            release(State.ERROR)
        }
    }

    fun pause() {
        if (isPlaying) {
            player?.pause()
            mutableState.value = State.PAUSED
        }
    }

    /** Stops playing and frees the player; a later [play] starts from the beginning. */
    fun stop() = release(State.IDLE)

    private fun release(newState: State) {
        player?.release()
        player = null
        mutableState.value = newState
    }
}
