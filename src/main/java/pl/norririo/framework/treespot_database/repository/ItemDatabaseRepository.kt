/*
 * Answers the guide's place, trip, event and category reads from the local database. List calls
 * run the RawSql they are given, while single and detail calls build theirs with ItemSqlBuilder.
 * Every query goes through query, which runs on the IO dispatcher and maps each row with a Cursor
 * mapper. The mappers read column 0 as the item id and other values by column name, so one mapper
 * fits queries with or without the detail or trip columns. Details add further queries for
 * categories, multimedia, traces and related items.
 */
package pl.norririo.framework.treespot_database.repository

import android.database.Cursor
import java.time.LocalDateTime
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.guideCommon.category.repository.CategoryRepository
import pl.norririo.treespot.guideCommon.event.Event
import pl.norririo.treespot.guideCommon.event.EventDetail
import pl.norririo.treespot.guideCommon.event.repository.EventRepository
import pl.norririo.treespot.guideCommon.item.Email
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.PhoneNumbers
import pl.norririo.treespot.guideCommon.item.Www
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.guideCommon.place.PlaceDetail
import pl.norririo.treespot.guideCommon.place.repository.PlaceDetailRepository
import pl.norririo.treespot.guideCommon.place.repository.PlaceRepository
import pl.norririo.treespot.guideCommon.trip.Trip
import pl.norririo.treespot.guideCommon.trip.TripDetail
import pl.norririo.treespot.guideCommon.trip.repository.TripDetailRepository
import pl.norririo.treespot.guideCommon.trip.repository.TripRepository
import pl.norririo.treespot.treespotCommon.baseItem.HtmlDescription

/**
 * The guide's repositories over TreespotDatabaseManager's database: runs the builders' queries
 * and maps their rows. A detail of an id that isn't there throws NoSuchElementException.
 */
class ItemDatabaseRepository : PlaceRepository, PlaceDetailRepository, TripRepository,
    TripDetailRepository, EventRepository, CategoryRepository {

    /**
     * Takes the caller's SQL as it is; it must select i.id first, plus the simple columns the
     * mapper reads by name, as ItemSqlBuilder's withSimple does.
     */
    override suspend fun getPlaces(sql: RawSql) = query(sql) { it.place() }

    /**
     * Unlike the detail calls, a missing id gives null here.
     */
    override suspend fun getPlace(itemId: ItemId) = getPlaces(byId(itemId).buildSql()).firstOrNull()

    override suspend fun getTrips(sql: RawSql) = query(sql) { it.trip() }

    override suspend fun getEvents(sql: RawSql) = query(sql) { it.event() }

    override suspend fun getPlaceDetail(itemId: ItemId) = placeDetails(byId(itemId).withDetail()).first()

    /**
     * Places related to the trip in either direction, ordered by their position in the trip's own
     * relation list.
     */
    override suspend fun getPlaceDetailsRelatedToTrip(id: ItemId) = placeDetails(
        ItemSqlBuilder().filterByType { places() }.filterByRelatedTo(id).withSimple().withDetail()
            .sortByRelationPosition(id)
    )

    /**
     * Runs two queries: the item row with its trip attributes and detail columns, then its trace.
     */
    override suspend fun getTripDetail(itemId: ItemId): TripDetail {
        val (trip, description) = query(byId(itemId).withTripAttributes().withDetail().buildSql()) {
            // A NULL description becomes an empty string.
            it.trip() to it.string("description").orEmpty()
        }.first()
        // The trace's points in position order; the mapper reads them by column index, matching
        // the select order of TRACE.
        val trace = query(RawSql(TRACE, listOf(itemId.id.toString()))) {
            LatLngAlt.create(it.getDouble(0), it.getDouble(1), it.getDouble(2))
        }
        return TripDetail(trip, description, multimedia(itemId), trace)
    }

    override suspend fun getEventDetail(itemId: ItemId): EventDetail {
        // The event and its detail columns come from the same row; isFavourite is always false and
        // params is empty here.
        val (event, cursorValues) = query(byId(itemId).withDetail().buildSql()) { it.event() to it.details() }.first()
        return EventDetail(
            event = event,
            description = cursorValues.description,
            isRecommended = event.isRecommended,
            www = cursorValues.www,
            email = cursorValues.email,
            numbers = cursorValues.numbers,
            isFavourite = false,
            inCategories = categories(itemId),
            multimedia = multimedia(itemId),
            relatedPlaces = getPlaces(related(itemId).filterByType { places() }.buildSql()),
            dateAdd = cursorValues.dateAdd,
            dateModify = cursorValues.dateModify,
            params = emptyMap()
        )
    }

    /**
     * Each place row costs three more queries, for its categories, multimedia and related trips,
     * so n places take 1 + 3n queries.
     */
    private suspend fun placeDetails(builder: ItemSqlBuilder) =
        query(builder.buildSql()) { it.place() to it.details() }.map { (place, values) ->
            PlaceDetail(
                place = place,
                description = values.description,
                isRecommended = place.isRecommended,
                www = values.www,
                email = values.email,
                numbers = values.numbers,
                parentId = values.parentId,
                isFavourite = false,
                inCategories = categories(place.id),
                multimedia = multimedia(place.id),
                relatedTrips = getTrips(related(place.id).filterByType { trips() }.withTripAttributes().buildSql()),
                dateAdd = values.dateAdd,
                dateModify = values.dateModify,
                params = emptyMap()
            )
        }

    /** The detail columns that places and events share. */
    private class Details(
        val description: HtmlDescription, val www: Www, val email: Email, val numbers: PhoneNumbers,
        val parentId: ItemId?, val dateAdd: String?, val dateModify: String?,
    )

    /**
     * Phones are kept one per line; blank lines are dropped, and a missing or NULL column gives an
     * empty list.
     */
    private fun Cursor.details() = Details(
        HtmlDescription(string("description").orEmpty()),
        Www(string("www").orEmpty()),
        Email(string("email").orEmpty()),
        PhoneNumbers(string("phones")?.split('\n')?.filter { it.isNotBlank() }.orEmpty()),
        int("parent_id")?.let(::ItemId),
        string("date_add"),
        string("date_modify"),
    )

    /**
     * The builder already selects i.id first; withSimple adds the columns that place, trip and
     * event read by name.
     */
    private fun byId(itemId: ItemId) = ItemSqlBuilder().filterById { FilterOption.EQ(it, itemId.id) }.withSimple()

    private fun related(itemId: ItemId) = ItemSqlBuilder().filterByRelatedTo(itemId).withSimple()

    private suspend fun categories(itemId: ItemId) =
        query(RawSql(CATEGORIES, listOf(itemId.id.toString()))) { it.getInt(0) }

    /**
     * A row whose kind is sound becomes a Sound titled by its title; any other kind becomes an
     * Image captioned by its description.
     */
    private suspend fun multimedia(itemId: ItemId) = query(RawSql(MULTIMEDIA, listOf(itemId.id.toString()))) {
        val url = it.getString(1)
        if (it.getString(0) == SOUND) ItemMultimedia.Sound(url, it.string("title").orEmpty(), it.string("role"))
        else ItemMultimedia.ScaledPhoto.Image(url, it.string("description").orEmpty(), it.string("role"))
    }

    /**
     * use closes the cursor even when map throws; rows come back in the cursor's order.
     */
    private suspend fun <T> query(sql: RawSql, map: (Cursor) -> T): List<T> = withContext(DispatcherProvider.IO) {
        TreespotDatabaseManager.database.rawQuery(sql.sql, sql.args.toTypedArray()).use { cursor ->
            buildList { while (cursor.moveToNext()) add(map(cursor)) }
        }
    }

    /**
     * A NULL category or weight becomes 0, and an item counts as recommended only when the column
     * holds exactly 1.
     */
    private fun Cursor.place() = Place(
        ItemId(getInt(0)), string("name").orEmpty(), int("category_id") ?: 0, position(),
        string("address").orEmpty(), int("weight") ?: 0, int("recommended") == 1
    )

    private fun Cursor.trip() = Trip(
        ItemId(getInt(0)), string("name").orEmpty(), int("category_id") ?: 0, position(),
        int("weight") ?: 0, int("recommended") == 1,
        double("length"), int("duration"), double("ascent"), double("descent")
    )

    /**
     * date_start and date_end are parsed as ISO local date-times; a NULL date_end stays null.
     */
    private fun Cursor.event() = Event(
        ItemId(getInt(0)), string("name").orEmpty(), int("category_id") ?: 0, position(),
        string("address").orEmpty(), int("weight") ?: 0, int("recommended") == 1,
        LocalDateTime.parse(string("date_start")), string("date_end")?.let(LocalDateTime::parse)
    )

    /**
     * Missing coordinates become 0.0, so such an item sits at latitude 0, longitude 0.
     */
    private fun Cursor.position() =
        LatLngAlt.create(double("latitude") ?: 0.0, double("longitude") ?: 0.0, double("altitude") ?: 0.0)

    /**
     * Null when the query didn't select the column (getColumnIndex gives -1) or the value is NULL;
     * the helpers below pass that null on.
     */
    private fun Cursor.index(column: String) = getColumnIndex(column).takeIf { it >= 0 && !isNull(it) }
    private fun Cursor.string(column: String) = index(column)?.let(::getString)
    private fun Cursor.int(column: String) = index(column)?.let(::getInt)
    private fun Cursor.double(column: String) = index(column)?.let(::getDouble)

    private companion object {
        const val SOUND = "sound"
        const val CATEGORIES = "SELECT category_id FROM item_category WHERE item_id = ?"
        const val MULTIMEDIA =
            "SELECT kind, url, title, description, role FROM multimedia WHERE item_id = ? ORDER BY position"
        const val TRACE = "SELECT latitude, longitude, altitude FROM trace_point WHERE item_id = ? ORDER BY position"
    }
}
