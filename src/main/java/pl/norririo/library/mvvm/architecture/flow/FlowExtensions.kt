package pl.norririo.library.mvvm.architecture.flow

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.scan

/**
 * The channel's elements as a flow; each element goes to one collector.
 */
fun <T> ReceiveChannel<T>.asFlow(): Flow<T> = receiveAsFlow()

/**
 * Folds each result of [source] into the last state, starting from [initial], and posts every
 * state, the initial one first. Suspends for as long as [source] runs.
 */
suspend fun <S, R> MutableLiveData<S>.scanMapFlow(
    initial: S,
    source: Flow<R>,
    mapResultToViewState: (S, R) -> S
) {
    source.scan(initial) { state, result -> mapResultToViewState(state, result) }
        .collect { postValue(it) }
}
