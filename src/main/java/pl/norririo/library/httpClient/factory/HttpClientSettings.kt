/*
 * Groups a language, client info and optional platform-specific key-value entries, which default
 * to an empty map.
 */
package pl.norririo.library.httpClient.factory

import java.util.HashMap

import pl.norririo.library.httpClient.clientInfo.ClientInfo
import pl.norririo.library.kotlinUtils.languages.Language

class HttpClientSettings(
    val language: Language,
    val clientInfo: ClientInfo,
    val platformSpecific: Map<String, Any> = HashMap()
)
