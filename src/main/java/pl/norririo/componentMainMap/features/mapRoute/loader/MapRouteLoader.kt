/*
 * Turns a serializable route source into a MapRoute. The source can be a guide trip from the
 * database, a route the user saved in the app's database, or a route found by the web API. The
 * sealed class is serialized by kotlinx.serialization, so subclasses keep only plain fields and do
 * all loading inside the suspend load. MainMapAndroidViewModel.loadRoute calls load and reports
 * any exception as RouteNotLoaded.
 */
package pl.norririo.componentMainMap.features.mapRoute.loader

import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import pl.norririo.componentMainMap.features.mapRoute.MapRoute
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.framework.treespot_database.repository.ItemDatabaseRepository
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.android_utils_library.Text
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRouteSpecification
import pl.norririo.library.httpClient.clientInfo.ClientInfo
import pl.norririo.library.httpClient.factory.HttpClientProvider
import pl.norririo.library.httpClient.factory.HttpClientSettings
import pl.norririo.library.kotlinUtils.languages.Language
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.units.distance.meters
import pl.norririo.library.units.duration.Duration
import pl.norririo.treespot.baseTreespot.BuildConfig
import pl.norririo.treespot.commonModel.model.poi.RoutePoi
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.guideCommon.multimedia.filterNoRole
import pl.norririo.treespot.treespotCommon.gallery.PhotoWithDescription
import routing.core.type.RouteType

/**
 * Where the map's route comes from. It travels in the map's Bundle (as JSON), so it is
 * Serializable.
 */
@Serializable
sealed class MapRouteLoader {
    /**
     * Signals failure by throwing, not by returning null; the caller catches it.
     */
    abstract suspend fun load(): MapRoute
}

/** A trip of the guide, from the database: its trace, attributes, media and places. */
@Serializable
class TreespotTripMapRouteLoader private constructor(val tripId: Int) : MapRouteLoader() {
    /**
     * The public constructor takes an ItemId, while the private primary keeps the plain Int that
     * is serialized.
     */
    constructor(tripId: ItemId) : this(tripId.id)

    /**
     * Reads the trip's detail, then the places related to it, sorted by their position in that
     * relation, as the route's POIs. A missing length or duration becomes 0. Photos are what
     * filterNoRole keeps, narrowed to images and shown by URL; every sound becomes audio.
     */
    override suspend fun load(): MapRoute {
        val repository = ItemDatabaseRepository()
        val itemId = ItemId(tripId)
        val detail = repository.getTripDetail(itemId)
        val pois = repository.getPlaces(
            ItemSqlBuilder().filterByType { places() }.filterByRelatedTo(itemId).withSimple()
                .sortByRelationPosition(itemId).buildSql()
        ).map { RoutePoi(it.id, it.name, it.position) }
        return MapRoute(
            id = MapRoute.Id.Trip(tripId),
            name = detail.trip.name,
            points = detail.trace,
            length = (detail.trip.length ?: 0.0).meters,
            duration = Duration((detail.trip.duration ?: 0).toDouble()),
            description = detail.description,
            photos = detail.multimedia.filterNoRole().filterIsInstance<ItemMultimedia.ScaledPhoto.Image>()
                .map { PhotoWithDescription(Photo.Url(it.url), it.description) },
            audio = detail.multimedia.filterIsInstance<ItemMultimedia.Sound>(),
            pois = pois
        )
    }
}

/** A route the user saved, by its uuid, from the app's database. */
@Serializable
class SavedRouteMapRouteLoader(val uuid: String) : MapRouteLoader() {
    /**
     * The cursor queries block, so they run on the IO dispatcher.
     */
    override suspend fun load(): MapRoute = withContext(DispatcherProvider.IO) {
        val db = TreespotDatabaseManager.database
        // use closes each cursor, even when an exception is thrown.
        val points = db.rawQuery(SAVED_ROUTE_POINTS, arrayOf(uuid)).use { cursor ->
            buildList {
                // Rows come ordered by position, so the list follows the route. No rows give empty
                // points, and then MapRoute.actions offers nothing.
                while (cursor.moveToNext()) add(LatLngAlt.create(cursor.getDouble(0), cursor.getDouble(1), cursor.getDouble(2)))
            }
        }
        // A missing route row throws NoSuchElementException, even when points were found. Column
        // indexes follow SAVED_ROUTE's select order: 0 name, 1 description, 2 length, 3 duration.
        // A null name or description becomes "".
        db.rawQuery(SAVED_ROUTE, arrayOf(uuid)).use { cursor ->
            if (!cursor.moveToFirst()) throw NoSuchElementException("No saved route $uuid")
            MapRoute(
                id = MapRoute.Id.Saved(uuid),
                name = cursor.getString(0).orEmpty(),
                points = points,
                length = cursor.getDouble(2).meters,
                duration = Duration(cursor.getDouble(3)),
                description = cursor.getString(1).orEmpty()
            )
        }
    }
}

private const val SAVED_ROUTE = "SELECT name, description, length, duration FROM saved_route WHERE uuid = ?"
private const val SAVED_ROUTE_POINTS =
    "SELECT latitude, longitude, altitude FROM saved_route_point WHERE uuid = ? ORDER BY position"

/**
 * A route of [routeType] through the specification's points, in order, as the API's
 * `GET {baseUrl}/route/find?type=…&points=lat,lng;lat,lng…` finds it.
 */
@Serializable
class FindRouteMapRouteLoader(
    val routeType: RouteType,
    val specification: FindRouteSpecification
) : MapRouteLoader() {

    override suspend fun load(): MapRoute {
        // Example: points (52.1, 21.0) and (50.06, 19.94) give "52.1,21.0;50.06,19.94". Kotlin's
        // Double toString always uses a dot, whatever the locale.
        val points = specification.points.joinToString(";") { "${it.position.latitude},${it.position.longitude}" }
        // A new client is made for each load and closed by use once the body is read.
        // expectSuccess makes a non-2xx response throw.
        val client = HttpClientProvider(
            HttpClientSettings(Language.ENGLISH, ClientInfo(BuildConfig.APPLICATION_ID, BuildConfig.VERSION_NAME))
        ).get { expectSuccess = true }
        val body = client.use {
            it.get("${TreespotApplication.baseUrl}/route/find") {
                parameter("type", routeType.name)
                parameter("points", points)
            }.bodyAsText()
        }
        // A missing altitude defaults to 0.0, while a missing points, length or duration makes
        // decoding throw.
        val route = json.decodeFromString<ApiRoute>(body)
        // The id joins the type name with the points string, so the same request gives equal ids.
        // Point names that aren't Text.String become empty parts of the route's name.
        return MapRoute(
            id = MapRoute.Id.Found("${routeType.name}:$points"),
            name = specification.points.joinToString(" – ") { (it.name as? Text.String)?.value.orEmpty() },
            points = route.points.map { LatLngAlt.create(it.latitude, it.longitude, it.altitude) },
            length = route.length.meters,
            duration = Duration(route.duration),
            description = ""
        )
    }

    @Serializable
    private class ApiPoint(val latitude: Double, val longitude: Double, val altitude: Double = 0.0)

    @Serializable
    private class ApiRoute(val points: List<ApiPoint>, val length: Double, val duration: Double)
}

/**
 * Shared by every found-route load. Extra fields in the API's response are ignored instead of
 * failing the decode.
 */
private val json = Json { ignoreUnknownKeys = true }
