/*
 * Refreshes the guide's content in the background: each start command launches updateItems, which
 * fetches and decodes the whole item list, then, inside TreespotDatabaseManager.update, empties
 * the tables and writes categories, items, their texts, categories, media, relations and trace
 * points. The private Api classes mirror the JSON, and their defaults fill the fields an answer
 * leaves out. A download or decode error ends the update before any write.
 */
package pl.norririo.treespot.baseTreespot.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import java.net.URI
import androidx.core.content.contentValuesOf
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.library.httpClient.clientInfo.ClientInfo
import pl.norririo.library.httpClient.factory.HttpClientProvider
import pl.norririo.library.httpClient.factory.HttpClientSettings
import pl.norririo.library.kotlinUtils.languages.Language
import pl.norririo.treespot.baseTreespot.BuildConfig

/**
 * Brings the guide's items from the API (`GET {baseUrl}/update/items`) into the database, which
 * then tells its observers; media URLs relative to the API resolve against its base URL. When the
 * API can't be reached or answers with an error, the database stays as it was.
 */
class BackgroundTaskService : Service() {

    /**
     * SupervisorJob keeps one failed update from cancelling the scope, so later start commands can
     * still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + DispatcherProvider.IO)

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Each start launches its own update; stopSelf(startId) stops the service only when no newer
     * start has arrived, so two quick starts run two updates side by side.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        scope.launch {
            updateItems()
            stopSelf(startId)
        }
        // If the process is killed, the service is not restarted; the next start brings the next
        // update.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    private suspend fun updateItems() {
        val baseUrl = TreespotApplication.baseUrl
        // Every item comes with its texts in all languages, so the request's language is any.
        val client = HttpClientProvider(
            HttpClientSettings(Language.ENGLISH, ClientInfo(BuildConfig.APPLICATION_ID, BuildConfig.VERSION_NAME))
        ).get { expectSuccess = true }
        // expectSuccess makes a non-2xx answer throw, so it lands in the catch like a network or
        // JSON error; use closes the client after its one request.
        val response = try {
            client.use { json.decodeFromString<ApiItems>(it.get("$baseUrl/update/items").bodyAsText()) }
        } catch (e: Exception) {
            // Cancellation from onDestroy is rethrown so the coroutine ends instead of being
            // logged as a failed update.
            if (e is CancellationException) throw e
            Log.w("BackgroundTaskService", "Items not updated", e)
            return
        }
        // Every table listed in TABLES is emptied before the inserts, so rows are replaced, not
        // merged.
        TreespotDatabaseManager.update { db ->
            TreespotDatabaseManager.TABLES.forEach { db.delete(it, null, null) }
            // A category without public in the answer is stored as public, the ApiCategory
            // default.
            response.categories.forEach { db.insert("category", null, contentValuesOf("id" to it.id, "public" to it.public)) }
            for (item in response.items) {
                // category_id keeps only the first category (null when there are none), the full
                // list going to item_category; phones become one newline-joined text, empty for no
                // phones. Text rows follow, one per language in either map: name {en, pl} with
                // description {en} gives two rows, the pl one with a null description.
                db.insert(
                    "item", null, contentValuesOf(
                        "id" to item.id, "type" to item.type, "category_id" to item.categories.firstOrNull(),
                        "latitude" to item.position?.latitude, "longitude" to item.position?.longitude,
                        "altitude" to item.position?.altitude, "address" to item.address,
                        "weight" to item.weight, "recommended" to item.recommended, "www" to item.www,
                        "email" to item.email, "phones" to item.phones.joinToString("\n"), "parent_id" to item.parent,
                        "date_start" to item.start, "date_end" to item.end, "date_add" to item.added,
                        "date_modify" to item.modified, "length" to item.length, "duration" to item.duration,
                        "ascent" to item.ascent, "descent" to item.descent
                    )
                )
                (item.name.keys + item.description.keys).forEach { lang ->
                    db.insert("item_text", null, contentValuesOf(
                        "item_id" to item.id, "lang" to lang, "name" to item.name[lang], "description" to item.description[lang]
                    ))
                }
                item.categories.forEach { db.insert("item_category", null, contentValuesOf("item_id" to item.id, "category_id" to it)) }
                // position keeps the list order. The base URL gets a trailing slash before
                // resolving, so a relative img/a.jpg ends up after the base's whole path instead
                // of replacing its last segment; /img/a.jpg resolves from the host root, and an
                // absolute URL stays as it is.
                item.multimedia.forEachIndexed { index, media ->
                    db.insert("multimedia", null, contentValuesOf(
                        "item_id" to item.id, "position" to index, "kind" to media.type, "url" to URI(baseUrl + "/").resolve(media.url).toString(),
                        "title" to media.title, "description" to media.description, "role" to media.role
                    ))
                }
                item.related.forEachIndexed { index, id ->
                    db.insert("relation", null, contentValuesOf("item_id" to item.id, "related_id" to id, "position" to index))
                }
                // Trace points keep their order in position; a point without altitude is stored at
                // 0.0.
                item.trace.forEachIndexed { index, point ->
                    db.insert("trace_point", null, contentValuesOf(
                        "item_id" to item.id, "position" to index, "latitude" to point.latitude,
                        "longitude" to point.longitude, "altitude" to point.altitude
                    ))
                }
            }
        }
    }

    /**
     * items has no default, so an answer without it fails decoding and leaves the database
     * untouched.
     */
    @Serializable
    private class ApiItems(val categories: List<ApiCategory> = emptyList(), val items: List<ApiItem>)

    @Serializable
    private class ApiCategory(val id: Int, val public: Boolean = true)

    @Serializable
    private class ApiPoint(val latitude: Double, val longitude: Double, val altitude: Double = 0.0)

    /** A photo (type "image") or a sound (type "sound", title: the language it speaks). */
    @Serializable
    private class ApiMedia(
        val type: String, val url: String, val title: String? = null, val description: String? = null,
        val role: String? = null,
    )

    /** One item; names and descriptions by language code, dates as ISO local date-times. */
    @Serializable
    private class ApiItem(
        val id: Int, val type: String, val name: Map<String, String>,
        val description: Map<String, String> = emptyMap(), val categories: List<Int> = emptyList(),
        val weight: Int = 0, val recommended: Boolean = false, val address: String? = null,
        val position: ApiPoint? = null, val www: String? = null, val email: String? = null,
        val phones: List<String> = emptyList(), val parent: Int? = null, val start: String? = null,
        val end: String? = null, val added: String? = null, val modified: String? = null,
        val length: Double? = null, val duration: Int? = null, val ascent: Double? = null,
        val descent: Double? = null, val multimedia: List<ApiMedia> = emptyList(),
        val related: List<Int> = emptyList(), val trace: List<ApiPoint> = emptyList(),
    )

    companion object {
        /**
         * Fields the answer has beyond these classes are skipped instead of failing the decode.
         */
        private val json = Json { ignoreUnknownKeys = true }

        /**
         * Each call sends one more start command, and so one more update.
         */
        fun start(context: Context, bundle: Bundle?) {
            context.startService(Intent(context, BackgroundTaskService::class.java).apply { bundle?.let(::putExtras) })
        }
    }
}
