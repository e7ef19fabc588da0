/*
 * Builds a new OkHttp-backed Ktor client on every get call, with retries on connection failure
 * turned on.
 */
package pl.norririo.library.httpClient.factory

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp

class HttpClientProvider(settings: HttpClientSettings) {

    fun get(modify: HttpClientConfig<*>.() -> Unit): HttpClient = HttpClient(OkHttp) {
        engine {
            config {
                retryOnConnectionFailure(true)
            }
        }
        // The caller's block runs last, after the engine setup.
        modify()
    }
}
