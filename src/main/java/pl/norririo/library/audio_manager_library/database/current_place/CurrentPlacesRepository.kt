/*
 * Reads and writes the audio_current_place table on the IO dispatcher and reports each change
 * through AudioHistoryUpdates.
 */
package pl.norririo.library.audio_manager_library.database.current_place

import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.library.audio_manager_library.database.AudioHistoryUpdates

/**
 * The place of each trip whose audio the location service found last.
 */
class CurrentPlacesRepository {

    /**
     * Only the first matching row is read; no row gives null.
     */
    suspend fun getCurrentPlace(tripId: Int): Int? = withContext(DispatcherProvider.IO) {
        TreespotDatabaseManager.database
            .rawQuery("SELECT item_id FROM audio_current_place WHERE trip_id = ?", arrayOf(tripId.toString()))
            .use { cursor -> if (cursor.moveToFirst()) cursor.getInt(0) else null }
    }

    suspend fun setCurrentPlace(tripId: Int, itemId: Int) {
        withContext(DispatcherProvider.IO) {
            // INSERT OR REPLACE swaps out a row that would break a unique constraint instead of
            // failing.
            TreespotDatabaseManager.database.execSQL(
                "INSERT OR REPLACE INTO audio_current_place (trip_id, item_id) VALUES (?, ?)",
                arrayOf(tripId, itemId)
            )
        }
        // Announced only after the write has finished, so an observer that reloads sees it.
        // removeCurrentPlace announces even when no row was deleted.
        AudioHistoryUpdates.changed(tripId)
    }

    suspend fun removeCurrentPlace(tripId: Int) {
        withContext(DispatcherProvider.IO) {
            TreespotDatabaseManager.database.execSQL("DELETE FROM audio_current_place WHERE trip_id = ?", arrayOf(tripId))
        }
        AudioHistoryUpdates.changed(tripId)
    }
}
