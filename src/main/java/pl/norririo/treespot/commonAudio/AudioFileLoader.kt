/*
 * Loads audio from a local file when the audio file provider has it, and streams from the URI
 * otherwise. The last path segment plus ".mp3" is the name looked up, so ".../abc" checks
 * "abc.mp3".
 */
package pl.norririo.treespot.commonAudio

import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.core_treespot_framework.file.FileType
import pl.norririo.library.audio_utils_library.Audio

object AudioFileLoader {
    fun loadAudio(uri: String): Audio {
        val fileName = uri.split("/").last()
        val fileProvider = TreespotApplication.fileSettings.getFileProvider(FileType.AUDIO)
        val fileNameWithExtension = "$fileName.mp3"
        return if (fileProvider.exists(fileNameWithExtension)) {
            val audioPath = "${fileProvider.path}/$fileNameWithExtension"
            Audio.File(audioPath)
        } else {
            Audio.Url(uri)
        }
    }
}
