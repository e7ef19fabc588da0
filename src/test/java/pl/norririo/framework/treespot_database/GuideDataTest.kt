package pl.norririo.framework.treespot_database

import java.io.File
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.treespot_database.repository.ItemDatabaseRepository
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.sqlbuilder.sorter.SortOption
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.stubs.api.ApiStandIn
import pl.norririo.treespot.baseTreespot.service.BackgroundTaskServiceTest
import pl.norririo.treespot.commonModel.loaders.loader.DefaultEventLoader
import pl.norririo.treespot.commonModel.model.event.repository.AppEventRepositoryImpl
import pl.norririo.treespot.commonModel.model.place.repository.AppPlaceDetailRepositoryImpl
import pl.norririo.treespot.commonModel.model.place.repository.AppPlaceRepositoryImpl
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.modifier.handler.sql.SqlItemModifierHandler
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.guideCommon.multimedia.filterNoRole
import pl.norririo.treespot.guideModel.place.list.PlaceModifierHandler

@RunWith(RobolectricTestRunner::class)
class GuideDataTest {

    private val standIn = ApiStandIn(File("data/sample")).start()
    private val repository = ItemDatabaseRepository()
    private val places = AppPlaceRepositoryImpl(repository)

    @Before
    fun loadSample() {
        TreespotApplication.application = RuntimeEnvironment.getApplication()
        System.setProperty("treespot.apiUrl", standIn.url)
        BackgroundTaskServiceTest.updateFromApi()
    }

    @After
    fun stopStandIn() {
        standIn.stop()
        System.clearProperty("treespot.apiUrl")
    }

    /**
     * Runs the repository query on the calling thread and reduces each place to its numeric id, so
     * the assertions compare plain id lists in result order.
     */
    private fun ids(sql: RawSql) = runBlocking { places.getPlaces(sql).map { it.id.id } }

    /**
     * A fresh builder already narrowed to places; each test chains its own filters, sorts and
     * limits onto it.
     */
    private fun places() = ItemSqlBuilder().filterByType { places() }.withSimple()

    @Test
    fun builderFiltersSortsAndLimitsOnTheDatabase() {
        // Places in category 10, sorted by ascending weight, give 3 then 4. With IN over 10 and 99
        // and a descending weight sort, the order flips to 4, 3, and 99 adds no rows.
        assertEquals(listOf(3, 4), ids(places().filterByAnyCategoryId { FilterOption.EQ(it, 10) }.sortByWeight { SortOption.ASC(it) }.buildSql()))
        assertEquals(listOf(4, 3), ids(places().filterByAnyCategoryId { FilterOption.IN(it, listOf(10, 99)) }.sortByWeight { SortOption.DESC(it) }.buildSql()))
        // Sorts by recommendation and then by weight, both descending; the limit of 2 with offset
        // 1 skips the first place in that order and yields 1 and 2.
        assertEquals(listOf(1, 2), ids(places().sortByRecommended { SortOption.DESC(it) }.sortByWeight { SortOption.DESC(it) }.withLimitAndOffset(2, 1).buildSql()))
        assertEquals(listOf(1), ids(places().filterById { FilterOption.EQ(it, 1) }.buildSql()))
        // A value that looks like SQL stays a value.
        assertEquals(emptyList<Int>(), ids(places().filterById { FilterOption.EQ(it, "1 OR 1=1") }.buildSql()))
    }

    @Test
    fun namesComeInTheCurrentLanguageElseInEnglish() {
        val default = Locale.getDefault()
        try {
            Locale.setDefault(Locale("pl", "PL"))
            assertEquals("Rynek", runBlocking { places.getPlace(ItemId(1))!!.name })
            // The sample data has a Polish name but no German one, so under the German locale the
            // English name is expected.
            Locale.setDefault(Locale.GERMANY)
            assertEquals("Market Square", runBlocking { places.getPlace(ItemId(1))!!.name })
        } finally {
            // Restores the JVM default locale so later tests see the locale they started with.
            Locale.setDefault(default)
        }
    }

    @Test
    fun modifiersGoIntoTheQueryAndTheNameQueryNarrowsTheResult() = runBlocking {
        var sql: RawSql? = null
        // The handler passes the built query to the second lambda instead of returning it, so the
        // query is captured in sql and run here. The three places in category 3 come back with no
        // name filtering; that filtering is done next, in memory, by PlaceModifierHandler.
        SqlItemModifierHandler({ places() }, { sql = it })
            .handle(listOf(ItemModifier.CategoryIds(listOf(3)), ItemModifier.Sort.Weight(true), ItemModifier.Name("ignored here")))
        val loaded = places.getPlaces(sql!!)
        assertEquals(listOf(2, 1, 5), loaded.map { it.id.id })

        // Name matching ignores surrounding spaces and case, so "  castle " finds only Castle
        // Hill, while a blank name returns the list as loaded.
        val named = PlaceModifierHandler().handle(listOf(ItemModifier.Name("  castle ")), loaded)
        assertEquals(listOf("Castle Hill"), named.map { it.name })
        assertEquals(loaded, PlaceModifierHandler().handle(listOf(ItemModifier.Name(" ")), loaded))

        val events = mutableListOf<String>()
        // The callback appends each load's names, so events holds the output of both loads in
        // order: two events from the weight sort, then only the concert for the name filter.
        val loader = DefaultEventLoader(AppEventRepositoryImpl(repository)) { loadedEvents -> events += loadedEvents.map { it.name } }
        loader.load(listOf(ItemModifier.Sort.Weight(false)))
        loader.load(listOf(ItemModifier.Name("concert")))
        assertEquals(listOf("Summer Fair", "Organ Concert", "Organ Concert"), events)
    }

    @Test
    fun repositoriesMapTheDetails() = runBlocking {
        val details = AppPlaceDetailRepositoryImpl(repository)
        // Address, coordinates, description, contact data, phone numbers, media and related trips
        // of place 1 are all read from the mapped detail.
        val market = details.getPlaceDetail(ItemId(1))
        assertEquals("Rynek 1", market.place.address)
        assertEquals(19.9373, market.place.position.longitude, 1e-9)
        assertTrue(market.description.html.contains("town hall"))
        assertTrue(market.www.isValid() && market.email.isValid())
        assertEquals(listOf("+48 12 000 00 01"), market.numbers.numbers)
        // Only images with no role are counted here, and two are expected; the sounds are titled
        // by their language codes.
        assertEquals(2, market.multimedia.filterNoRole().filterIsInstance<ItemMultimedia.ScaledPhoto.Image>().size)
        assertEquals(listOf("en", "pl"), market.multimedia.filterIsInstance<ItemMultimedia.Sound>().map { it.title })
        assertEquals(standIn.url + "/media/market-square.jpg", market.multimedia.first().url)
        assertEquals(listOf(21, 22), market.relatedTrips.map { it.id.id })

        val castle = details.getPlaceDetail(ItemId(2))
        // Place 2 has no web address, email or numbers in the sample, so none of them may be valid
        // or present.
        assertFalse(castle.www.isValid() || castle.email.isValid() || castle.numbers.isNotEmpty())
        // The trip's places come in the trip's order.
        assertEquals(listOf(1, 5, 2), details.getPlaceDetailsRelatedToTrip(ItemId(21)).map { it.place.id.id })

        val events = AppEventRepositoryImpl(repository)
        val fair = events.getEventDetail(ItemId(31))
        // The fair spans several days, so it is not a one-day event, and each end is printed as
        // day.month.year hour:minute with no leading zero on the day. The one-day concert prints
        // its date once, followed by a start–end time range.
        assertFalse(fair.isOneDayEvent)
        assertEquals("3.07.2026 10:00", fair.createStartTimeString())
        assertEquals("5.07.2026 20:00", fair.createEndTimeString())
        assertEquals(listOf("Market Square"), fair.relatedPlaces.map { it.name })
        val concert = events.getEventDetail(ItemId(32))
        assertTrue(concert.isOneDayEvent)
        assertEquals("20.06.2026 19:00–21:00", concert.event.event.createTimeString())
    }
}
