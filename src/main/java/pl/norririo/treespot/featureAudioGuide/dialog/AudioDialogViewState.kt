/*
 * Holds the data for one audio item: its name, category id, address and audio.
 */
package pl.norririo.treespot.featureAudioGuide.dialog

import pl.norririo.library.audio_utils_library.Audio

data class AudioDialogViewState(
    val name: String,
    val categoryId: Int,
    val address: String,
    val audio: Audio
)
