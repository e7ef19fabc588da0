package pl.norririo.treespot.baseTreespot.service

import java.io.File
import java.net.ServerSocket
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.framework.treespot_database.repository.ItemDatabaseRepository
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.sqlbuilder.sorter.SortOption
import pl.norririo.stubs.api.ApiStandIn
import pl.norririo.treespot.commonModel.model.place.repository.AppPlaceRepositoryImpl
import pl.norririo.treespot.commonModel.model.trip.repository.AppTripRepositoryImpl
import pl.norririo.treespot.coretreespotbridge.category.CategoryType

@RunWith(RobolectricTestRunner::class)
class BackgroundTaskServiceTest {

    /**
     * Started as the test instance is built, and JUnit builds one instance per test, so every test
     * gets its own server and stopStandIn stops it.
     */
    private val standIn = ApiStandIn(File("data/sample")).start()

    @Before
    fun pointAtStandIn() {
        TreespotApplication.application = RuntimeEnvironment.getApplication()
        System.setProperty("treespot.apiUrl", standIn.url)
    }

    @After
    fun stopStandIn() {
        standIn.stop()
        System.clearProperty("treespot.apiUrl")
    }

    @Test
    fun updateBringsTheItemsThatHomeListsRecommendedFirstThenByWeight() = runBlocking {
        updateFromApi()

        // Widget1Model's and WidgetAudioModel's queries.
        val places = AppPlaceRepositoryImpl(ItemDatabaseRepository()).getPlaces(
            ItemSqlBuilder().filterByType { FilterOption.EQ(it, CategoryType.PLACE) }.withSimple()
                .sortByRecommended { SortOption.DESC(it) }.sortByWeight { SortOption.DESC(it) }
                .withLimitAndOffset(20).buildSql()
        )
        // The expected order comes from recommended descending, then weight descending, with at
        // most 20 rows.
        assertEquals(listOf("Town Museum", "Market Square", "Castle Hill", "River Café", "Dumpling Bar"), places.map { it.name })
        val audioTrips = AppTripRepositoryImpl(ItemDatabaseRepository()).getTrips(
            ItemSqlBuilder().filterByType { FilterOption.EQ(it, CategoryType.TRIP) }
                .filterByAnyCategoryId { FilterOption.EQ(it, 17) }.withSimple().withTripAttributes()
                .sortByRecommended { SortOption.DESC(it) }.sortByWeight { SortOption.DESC(it) }
                .withLimitAndOffset(20).buildSql()
        )
        // Only trips whose categories include id 17 are listed, and withTripAttributes fills
        // trip.length, which is checked on the first of them.
        assertEquals(listOf(22, 23), audioTrips.map { it.id.id })
        assertEquals(1500.0, audioTrips.first().trip.length!!, 0.0)
    }

    @Test
    fun anUnreachableApiLeavesTheDatabaseAsItWas() = runBlocking {
        updateFromApi()
        // The socket binds a free port and is closed at once, so nothing listens there and every
        // request to that URL fails.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty("treespot.apiUrl", "http://localhost:$closedPort")

        val service = startService()
        val deadline = System.currentTimeMillis() + 60_000
        // Polls every 20 ms, for up to 60 s, until the service has stopped itself; if the deadline
        // passes, the assertion below fails.
        while (!shadowOf(service).isStoppedBySelf && System.currentTimeMillis() < deadline) Thread.sleep(20)

        assertTrue(shadowOf(service).isStoppedBySelf)
        val rows = TreespotDatabaseManager.database.rawQuery("SELECT COUNT(*) FROM item", null)
            .use { it.moveToFirst(); it.getInt(0) }
        // Ten rows is the count left by the successful update at the start of the test, so the
        // failed run changed nothing.
        assertEquals(10, rows)
    }

    companion object {
        /** Starts the service as the splash does and waits until the database reports the update. */
        fun updateFromApi() = runBlocking {
            // UNDISPATCHED runs the coroutine at once up to its suspension in first(), so it is
            // already collecting before the service starts and cannot miss the emission.
            val updated = async(start = CoroutineStart.UNDISPATCHED) {
                withTimeout(60_000) { TreespotDatabaseManager.observeDatabaseUpdate.first() }
            }
            startService()
            updated.await()
        }

        private fun startService(): BackgroundTaskService {
            val application = RuntimeEnvironment.getApplication()
            BackgroundTaskService.start(application, null)
            val intent = shadowOf(application).nextStartedService
            // Robolectric only records the started intent, so the service is built from that
            // intent here and driven through onCreate and onStartCommand by hand.
            return Robolectric.buildService(BackgroundTaskService::class.java, intent).create().startCommand(0, 1).get()
        }
    }
}
