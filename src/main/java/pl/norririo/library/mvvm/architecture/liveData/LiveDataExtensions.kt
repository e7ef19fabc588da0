package pl.norririo.library.mvvm.architecture.liveData

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import galmelia.core.lifecycledObject.ClearLifecycledObject
import pl.norririo.library.architecture.lifecycledObject.LifecycledObject

/**
 * Observes while [owner] is active and passes on only non-null values.
 */
fun <T> LiveData<T>.observeSkipNull(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(owner) { value -> value?.let(observer) }
}

/**
 * The same as [LiveData.observeSkipNull], with the observed [liveData] given as an argument.
 */
@JvmName("observeSkipNullOf")
fun <T> observeSkipNull(liveData: LiveData<T>, owner: LifecycleOwner, observer: (T) -> Unit) =
    liveData.observeSkipNull(owner, observer)

/**
 * Observes events: each event is handed to one observer once; a later observer, or the same one
 * after its lifecycle restarts, does not see it again.
 */
fun <T> LiveData<out LifecycledObject<T>>.observeEvent(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(owner) { event -> event?.getObject()?.let(observer) }
}

/**
 * Posts [value] as an event (see [observeEvent]); may be called off the main thread.
 */
fun <T> MutableLiveData<LifecycledObject<T>>.postEvent(value: T) {
    postValue(ClearLifecycledObject(value))
}

/**
 * Holds [initial] at once, then folds every value of [source] into the state held last.
 */
fun <S, R> MediatorLiveData<S>.scanMap(
    initial: S,
    source: LiveData<R>,
    mapResultToViewState: (S, R) -> S
) {
    value = initial
    addSource(source) { result ->
        value = mapResultToViewState(value ?: initial, result)
    }
}
