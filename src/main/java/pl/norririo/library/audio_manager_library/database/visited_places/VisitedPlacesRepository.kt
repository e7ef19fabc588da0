/*
 * Reads and writes audio_visited_place on the IO dispatcher, and announces each write through
 * AudioHistoryUpdates after it finishes.
 */
package pl.norririo.library.audio_manager_library.database.visited_places

import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.library.audio_manager_library.database.AudioHistoryUpdates

/**
 * The places of each trip that the user has visited (listened to or skipped).
 */
class VisitedPlacesRepository {

    /**
     * A trip with no rows gives an empty set, and duplicate rows collapse into one id.
     */
    suspend fun getVisitedPlaces(tripId: Int): Set<Int> = withContext(DispatcherProvider.IO) {
        TreespotDatabaseManager.database
            .rawQuery("SELECT item_id FROM audio_visited_place WHERE trip_id = ?", arrayOf(tripId.toString()))
            .use { cursor -> buildSet { while (cursor.moveToNext()) add(cursor.getInt(0)) } }
    }

    suspend fun addVisitedPlace(tripId: Int, itemId: Int) {
        withContext(DispatcherProvider.IO) {
            // OR IGNORE skips a row that would break a unique constraint, so marking a place twice
            // does not fail; the change is announced either way.
            TreespotDatabaseManager.database.execSQL(
                "INSERT OR IGNORE INTO audio_visited_place (trip_id, item_id) VALUES (?, ?)",
                arrayOf(tripId, itemId)
            )
        }
        AudioHistoryUpdates.changed(tripId)
    }

    /**
     * Clears the trip's whole visited history and leaves its current place to
     * CurrentPlacesRepository.
     */
    suspend fun removeVisitedPlaces(tripId: Int) {
        withContext(DispatcherProvider.IO) {
            TreespotDatabaseManager.database.execSQL("DELETE FROM audio_visited_place WHERE trip_id = ?", arrayOf(tripId))
        }
        AudioHistoryUpdates.changed(tripId)
    }
}
