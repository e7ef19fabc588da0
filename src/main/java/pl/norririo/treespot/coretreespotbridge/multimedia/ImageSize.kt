package pl.norririo.treespot.coretreespotbridge.multimedia

/**
 * The size at which an image is shown: its longer side in pixels.
 */
enum class ImageSize(val maxSize: Int) {
    SMALL(320),
    MEDIUM(800),
    LARGE(1280),
    XLARGE(1920),
}
