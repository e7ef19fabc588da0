package pl.norririo.framework.core_treespot_framework.file

import java.io.File

/**
 * A kind of file that the app keeps for offline use, in its own folder under the app's files.
 */
enum class FileType(val folder: String) {
    AUDIO("audio")
}

/** Where the app's offline files live. */
class FileSettings(private val root: File) {
    fun getFileProvider(type: FileType) = FileProvider(File(root, type.folder))
}

/** One folder of offline files. */
class FileProvider(private val folder: File) {
    val path: String get() = folder.path

    fun exists(name: String) = File(folder, name).isFile
}
