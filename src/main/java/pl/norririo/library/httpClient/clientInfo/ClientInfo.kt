package pl.norririo.library.httpClient.clientInfo

/**
 * Who is calling: the application's id and version.
 */
data class ClientInfo(
    val applicationId: String,
    val versionName: String
)
