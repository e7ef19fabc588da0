/*
 * Holds a value that getObject hands out once and then clears, while peekObject reads it without
 * clearing.
 */
package galmelia.core.lifecycledObject

import pl.norririo.library.architecture.lifecycledObject.LifecycledObject

class ClearLifecycledObject<T>(_dataObject: T) : LifecycledObject<T> {
    private var dataObject: T? = _dataObject

    override fun getObject(): T? {
        // Returns the held value, then nulls it, so later calls get null.
        return dataObject.also {
            dataObject = null
        }

    }

    override fun peekObject(): T? = dataObject
}
