package pl.norririo.library.architecture.lifecycledObject

/**
 * A value whose holder decides how long it can be taken: [getObject] takes it, [peekObject]
 * only looks at it.
 */
interface LifecycledObject<T> {
    fun getObject(): T?

    fun peekObject(): T?
}
