package pl.norririo.library.audio_manager_library.database

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Tells which trip's audio-guide history (visited and current places) has just changed.
 */
internal object AudioHistoryUpdates {
    private val mutableUpdates = MutableSharedFlow<Int>(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val updates: SharedFlow<Int> = mutableUpdates

    fun changed(tripId: Int) {
        mutableUpdates.tryEmit(tripId)
    }
}
