package pl.norririo.library.android_utils_library

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A lazy value that belongs to the fragment's view: made on first use and made again on the
 * first use after the view it was made for is destroyed (bindings, views, what draws on them).
 * Create it while the fragment is created, on the main thread.
 */
fun <T> Fragment.lazyFragment(initializer: () -> T): ReadOnlyProperty<Fragment, T> =
    ViewLifecycleLazy(this, initializer)

private class ViewLifecycleLazy<T>(
    fragment: Fragment,
    private val initializer: () -> T
) : ReadOnlyProperty<Fragment, T> {

    private var value: Any? = Unset

    init {
        fragment.viewLifecycleOwnerLiveData.observeForever { viewOwner ->
            viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    value = Unset
                }
            })
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        if (value === Unset) value = initializer()
        return value as T
    }

    private object Unset
}

/**
 * The fragment's activity, as the interface the fragment needs of it.
 */
class ParentActivityDelegate<T> : ReadOnlyProperty<Fragment, T> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T = thisRef.requireActivity() as T
}

/**
 * The fragment's parent fragment, as the interface the fragment needs of it.
 */
class ParentFragmentDelegate<T> : ReadOnlyProperty<Fragment, T> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T = thisRef.requireParentFragment() as T
}
