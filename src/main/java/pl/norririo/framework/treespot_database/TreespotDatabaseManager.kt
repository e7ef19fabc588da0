package pl.norririo.framework.treespot_database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication

/**
 * The guide's database: items (places, trips, events) with their texts per language, categories,
 * multimedia, relations and trip traces, as the API's update brings them, and the user's saved routes.
 */
object TreespotDatabaseManager {

    private val SCHEMA = listOf(
        """CREATE TABLE item (id INTEGER PRIMARY KEY, type TEXT NOT NULL, category_id INTEGER,
            latitude REAL, longitude REAL, altitude REAL, address TEXT,
            weight INTEGER NOT NULL DEFAULT 0, recommended INTEGER NOT NULL DEFAULT 0,
            www TEXT, email TEXT, phones TEXT, parent_id INTEGER, date_start TEXT, date_end TEXT,
            date_add TEXT, date_modify TEXT, length REAL, duration INTEGER, ascent REAL, descent REAL)""",
        "CREATE TABLE item_text (item_id INTEGER, lang TEXT, name TEXT, description TEXT, PRIMARY KEY (item_id, lang))",
        "CREATE TABLE category (id INTEGER PRIMARY KEY, public INTEGER NOT NULL DEFAULT 1)",
        "CREATE TABLE item_category (item_id INTEGER, category_id INTEGER)",
        """CREATE TABLE multimedia (item_id INTEGER, position INTEGER, kind TEXT, url TEXT, title TEXT,
            description TEXT, role TEXT)""",
        "CREATE TABLE relation (item_id INTEGER, related_id INTEGER, position INTEGER)",
        "CREATE TABLE trace_point (item_id INTEGER, position INTEGER, latitude REAL, longitude REAL, altitude REAL)",
        // The user's saved routes; the update leaves them as they are.
        "CREATE TABLE saved_route (uuid TEXT PRIMARY KEY, name TEXT, description TEXT, length REAL, duration REAL)",
        "CREATE TABLE saved_route_point (uuid TEXT, position INTEGER, latitude REAL, longitude REAL, altitude REAL)",
        // The audio guide's history, kept across updates: visited places and the current place per trip.
        "CREATE TABLE audio_visited_place (trip_id INTEGER, item_id INTEGER, PRIMARY KEY (trip_id, item_id))",
        "CREATE TABLE audio_current_place (trip_id INTEGER PRIMARY KEY, item_id INTEGER)",
    )

    /** The tables that one update replaces. */
    val TABLES = listOf("item", "item_text", "category", "item_category", "multimedia", "relation", "trace_point")

    private class Helper(val context: Context) : SQLiteOpenHelper(context, "treespot.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) = SCHEMA.forEach(db::execSQL)
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
    }

    private var helper: Helper? = null

    // The update never waits for its observers: one still busy with an earlier update gets the
    // latest when it collects again.
    private val mutableDatabaseUpdate = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** Emits after each update of the database's content. */
    val observeDatabaseUpdate: SharedFlow<Unit> = mutableDatabaseUpdate

    /** The database of the running application. */
    val database: SQLiteDatabase
        @Synchronized get() {
            val application = TreespotApplication.application
            val current = helper?.takeIf { it.context === application } ?: Helper(application)
            helper = current
            return current.writableDatabase
        }

    /**
     * Runs [write] in one transaction, then tells the observers; when [write] throws, the database
     * stays as it was and nobody is told.
     */
    suspend fun update(write: (SQLiteDatabase) -> Unit) {
        withContext(DispatcherProvider.IO) {
            val db = database
            db.beginTransaction()
            try {
                write(db)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
        mutableDatabaseUpdate.tryEmit(Unit)
    }
}
