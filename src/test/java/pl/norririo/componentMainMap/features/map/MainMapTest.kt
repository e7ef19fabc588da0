package pl.norririo.componentMainMap.features.map

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.TileProvider
import java.io.File
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.sin
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import pl.norririo.componentMainMap.features.mapRoute.MapRouteDetailFragment
import pl.norririo.componentMainMap.features.mapRoute.loader.MapRouteLoader
import pl.norririo.componentMainMap.features.mapRoute.loader.TreespotTripMapRouteLoader
import pl.norririo.componentMainMap.moduleConfiguration.MainMapModule
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.stubs.api.ApiStandIn
import pl.norririo.treespot.baseTreespot.service.BackgroundTaskServiceTest
import pl.norririo.treespot.commonModel.moduleConfiguration.GuideDataModule
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.treespotCommon.gallery.PhotoWithDescription

@RunWith(RobolectricTestRunner::class)
class MainMapTest {

    /** The map's two fragments in one activity, as the map's activity holds them. */
    class Host : FragmentActivity(), MainMapActions {
        val viewModel: MainMapAndroidViewModel by viewModel()
        val map = MainMapFragment()
        internal val panel = MapRouteDetailFragment()

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar)
            super.onCreate(savedInstanceState)
            setContentView(android.widget.LinearLayout(this).apply {
                orientation = android.widget.LinearLayout.VERTICAL
                addView(android.widget.FrameLayout(context).apply { id = MAP }, 0, 400)
                addView(android.widget.FrameLayout(context).apply { id = PANEL })
            })
            supportFragmentManager.beginTransaction().add(MAP, map).add(PANEL, panel).commitNow()
        }

        override fun openGallery(photos: List<PhotoWithDescription>, position: Int) = Unit

        companion object {
            const val MAP = 1
            const val PANEL = 2
        }
    }

    private val standIn = ApiStandIn(File("data/sample")).start()

    @Before
    fun loadSample() {
        TreespotApplication.application = RuntimeEnvironment.getApplication()
        System.setProperty("treespot.apiUrl", standIn.url)
        if (GlobalContext.getOrNull() == null) startKoin { androidContext(RuntimeEnvironment.getApplication()) }
        loadKoinModules(listOf(GuideDataModule(), MainMapModule()))
        BackgroundTaskServiceTest.updateFromApi()
    }

    @After
    fun stopStandIn() {
        standIn.stop()
        System.clearProperty("treespot.apiUrl")
    }

    private val host by lazy { Robolectric.buildActivity(Host::class.java).setup().get() }

    private val googleMap: GoogleMap
        get() {
            var map: GoogleMap? = null
            host.map.concreteMapView.postOnGoogleMap { map = it }
            return map!!
        }

    /** Runs the main looper until [done] holds: the loading runs on the database's threads. */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
    }

    private fun openRoute(loader: MapRouteLoader) {
        host.viewModel.loadRoute(loader)
        idleUntil { googleMap.polylines.isNotEmpty() }
    }

    /** The Web Mercator tile at [zoom] that holds [point]. */
    private fun TileProvider.tileAt(point: LatLng, zoom: Int) = (1 shl zoom).let { tiles ->
        val y = sin(Math.toRadians(point.latitude)).let { 0.5 - ln((1 + it) / (1 - it)) / (4 * PI) }
        getTile(((point.longitude + 180) / 360 * tiles).toInt(), (y * tiles).toInt(), zoom)
    }

    @Test
    fun openMapDrawsTheDefaultPolicysPlacesEventsAndTrips() {
        host.viewModel.loadPolicy(CumulativeMapPolicy.createDefault(0))
        idleUntil { googleMap.tileOverlays.any { it.zIndex == 8f } }

        val items = googleMap.tileOverlays.single { it.zIndex == 8f }.tileProvider
        // Market Square (a place, with its event), Town Museum (with its event) and the trips' ends.
        listOf(LatLng(50.0617, 19.9373), LatLng(50.0541, 19.9354), LatLng(50.053, 19.94), LatLng(50.058, 19.942))
            .forEach { assertNotSame(TileProvider.NO_TILE, items.tileAt(it, 17)) }
        assertSame(TileProvider.NO_TILE, items.tileAt(LatLng(50.2, 19.5), 17))
    }

    @Test
    fun tripShowsItsRouteAsPolylinesAndItsPanel() {
        openRoute(TreespotTripMapRouteLoader(ItemId(21)))

        assertEquals(5, googleMap.polylines.single().points.size)
        val panel = host.panel.binding
        assertEquals("Town trip", panel.routeName.text.toString())
        assertEquals("2 km 400 m", panel.lengthValue.text.toString())
        assertEquals("60 min", panel.durationValue.text.toString())
        // From the trace's altitudes 219, 221, 220, 225, 228.
        assertEquals("10 m", panel.ascentValue.text.toString())
        assertEquals("1 m", panel.descentValue.text.toString())
        assertEquals(5, panel.elevationChartView.data.getDataSetByIndex(0).entryCount)
    }

    @Test
    fun poiIsSelectedByTheFirstTapAndOpenedByTheSecond() {
        openRoute(TreespotTripMapRouteLoader(ItemId(21)))
        val effects = mutableListOf<MainMapViewEffect>()
        GlobalScope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { host.viewModel.effects.collect { effects += it } }
        val townMuseum = host.panel.binding.poiList.getChildAt(1)

        townMuseum.performClick()
        idleUntil { townMuseum.isSelected }
        assertEquals(true, townMuseum.isSelected)
        assertEquals(emptyList<MainMapViewEffect>(), effects)

        townMuseum.performClick()
        assertEquals(ItemId(5), (effects.single() as MainMapViewEffect.OpenPoiDetail).poi.identifier)
    }
}
