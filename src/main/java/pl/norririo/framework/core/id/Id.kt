package pl.norririo.framework.core.id

/**
 * The identifier of something the app can open (an item of the guide, a screen's subject).
 */
interface Id {
    val id: Int
}
