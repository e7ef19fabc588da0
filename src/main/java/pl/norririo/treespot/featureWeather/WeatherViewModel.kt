/*
 * Turns weather loads for a map position into a stream of view states exposed as LiveData. Each
 * load sends Loading and then a loaded or failure result into a conflated channel. The coroutine
 * started in init passes that channel, an empty initial state and mapResultToViewState to
 * scanMapFlow on the MediatorLiveData. mapResultToViewState combines the previous state with each
 * result.
 */
package pl.norririo.treespot.featureWeather

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.mvvm.architecture.flow.asFlow
import pl.norririo.library.mvvm.architecture.flow.scanMapFlow
import pl.norririo.library.mvvm.architecture.functionBlock.LoggingFunctionBlock
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.library.weatherEngineLibrary.loader.WeatherLoader
import pl.norririo.library.weatherEngineLibrary.loader.WeatherResponse

class WeatherViewModel(
    private val weatherLoader: WeatherLoader
) : BaseCoroutineViewModel() {

    private val block = LoggingFunctionBlock()
    private val mutableViewStateLiveData = MediatorLiveData<WeatherDetailViewState>()
    val viewStateLiveData: LiveData<WeatherDetailViewState> = mutableViewStateLiveData
    /**
     * CONFLATED keeps only the newest unreceived result, so send never suspends, and a Loading
     * quickly followed by a result may reach the mapper as only the result.
     */
    private val mutableResultData = Channel<WeatherDetailViewResult>(Channel.CONFLATED)

    init {
        launch {
            mutableViewStateLiveData.scanMapFlow(
                WeatherDetailViewState(),
                mutableResultData.asFlow(),
                ::mapResultToViewState
            )
        }
    }

    internal fun mapResultToViewState(
        lastState: WeatherDetailViewState,
        result: WeatherDetailViewResult
    ): WeatherDetailViewState = result.toViewState(lastState)

    fun retry(position: LatLng) {
        startLoading(position)
    }

    fun load(position: LatLng) {
        // Unlike retry, load goes through block.executeOnce under a fixed key.
        block.executeOnce("loadWeatherDetail") {
            startLoading(position)
        }
    }

    private fun startLoading(position: LatLng) {
        launch {
            try {
                mutableResultData.send(WeatherDetailViewResult.Loading)
                when (val response =
                    weatherLoader.load(LatLngAlt.create(position.latitude, position.longitude))) {
                    is WeatherResponse.Loaded ->
                        mutableResultData.send(WeatherDetailViewResult.WeatherLoaded(response.weathers))
                    is WeatherResponse.Failure ->
                        mutableResultData.send(
                            WeatherDetailViewResult.Failure(
                                response.requestFailure
                            )
                        )
                }
            } catch (error: Throwable) {
                // Any exception from the loader or from a send becomes a Failure result wrapping
                // the error, so the view sees it like a failed response.
                mutableResultData.send(WeatherDetailViewResult.Failure(RequestFailure(error)))
            }
        }
    }
}
