package pl.norririo.library.mvvm.architecture.liveData.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData

/**
 * A box around a view state, so that a silent scan can change the state without telling the
 * observers: the next state they see is folded from it.
 */
class BoxedValue<T>(value: T) {
    var value: T = value
        internal set
}

/**
 * Observes the boxed states while [owner] is active; null boxes are skipped.
 */
fun <T> LiveData<BoxedValue<T>>.observeStateSkipNull(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(owner) { box -> box?.let { observer(it.value) } }
}

/**
 * Folds every value of [resultData] into the state held last (or [initialState]) and hands the
 * new state to the observers of [stateData], which holds [initialState] at once.
 */
fun <S, R> stateScanMap(
    stateData: MediatorLiveData<BoxedValue<S>>,
    initialState: S,
    resultData: LiveData<R>,
    stateScan: (S, R) -> S
) {
    if (stateData.value == null) stateData.value = BoxedValue(initialState)
    stateData.addSource(resultData) { result ->
        stateData.value = BoxedValue(stateScan(stateData.value?.value ?: initialState, result))
    }
}

/**
 * Folds every value of [resultData] into the state held last, in its box: the observers of
 * [stateData] are not told; they see the change with the next state that [stateScanMap] hands on.
 */
fun <S, R> stateSilentScanMap(
    stateData: MediatorLiveData<BoxedValue<S>>,
    initialState: S,
    resultData: LiveData<R>,
    stateScan: (S, R) -> S
) {
    if (stateData.value == null) stateData.value = BoxedValue(initialState)
    stateData.addSource(resultData) { result ->
        val box = stateData.value ?: BoxedValue(initialState).also { stateData.value = it }
        box.value = stateScan(box.value, result)
    }
}
