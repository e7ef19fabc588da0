package pl.norririo.treespot.baseTreespot.ui.guide.mainMap

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.componentMainMap.features.map.MainMapActions
import pl.norririo.componentMainMap.features.map.MainMapAndroidViewModel
import pl.norririo.componentMainMap.features.map.MainMapFragment
import pl.norririo.componentMainMap.features.map.MainMapViewEffect
import pl.norririo.componentMainMap.features.mapRoute.MapRouteDetailFragment
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.library.photopager.PagerBuilder
import pl.norririo.library.view_utils_library.dip
import pl.norririo.treespot.baseTreespot.R
import pl.norririo.treespot.baseTreespot.databinding.ActivityMainMapBinding
import pl.norririo.treespot.baseTreespot.features.AppFeatureFlags
import pl.norririo.treespot.baseTreespot.navigation.appNav.OutsideActivityAppNav
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.commonUi.drawer.DrawerView
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.treespotCommon.gallery.PhotoWithDescription

/**
 * The map: the cumulative map of a policy, or one route with its panel in the bottom sheet, as
 * its MainMapFeatureEntryPoint says; the side drawer.
 */
class MainMapFeatureActivity : AppCompatActivity(), MainMapActions, AppNavigationProvider, DrawerMenuView {

    private lateinit var binding: ActivityMainMapBinding

    private val viewModel: MainMapAndroidViewModel by viewModel()

    // The QR feature is off in this build, so its entries open nothing.
    override val appNavigation: AppNavigation by lazy { OutsideActivityAppNav(this) {} }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainMapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        DrawerView(appNavigation, this, AppFeatureFlags) {}.initClicks(binding.layoutDrawer.root)
        if (savedInstanceState == null) open(MainMapFeatureEntryPoint.from(intent.extras))
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.effects.collect(::resolveEffect) }
        }
    }

    private fun open(entryPoint: MainMapFeatureEntryPoint?) {
        val transaction = supportFragmentManager.beginTransaction()
            .replace(R.id.main_map_fragment_container, MainMapFragment())
        when (entryPoint) {
            is MainMapFeatureEntryPoint.WithMapRouteLoader -> {
                transaction.replace(R.id.bottom_sheet, MapRouteDetailFragment())
                viewModel.loadRoute(entryPoint.loader)
            }
            is MainMapFeatureEntryPoint.WithPolicy -> viewModel.loadPolicy(entryPoint.policy)
            null -> viewModel.loadPolicy(CumulativeMapPolicy.createDefault(dip(TOP_OFFSET)))
        }
        transaction.commitNow()
    }

    private fun resolveEffect(effect: MainMapViewEffect) {
        when (effect) {
            is MainMapViewEffect.OpenPoiDetail -> appNavigation.openPlaceDetail(effect.poi.identifier)
            is MainMapViewEffect.NavigateTo -> startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=${effect.destination.latitude},${effect.destination.longitude}"))
            )
            MainMapViewEffect.RouteNotLoaded -> Toast.makeText(this, R.string.map_route_not_loaded, Toast.LENGTH_LONG).show()
            MainMapViewEffect.NavigationClosed -> Unit
        }
    }

    override fun openMenu() {
        binding.cumulativeMapRoot.openDrawer(GravityCompat.START)
    }

    /** The gallery: the photos full size in the bottom sheet, from the one tapped. */
    override fun openGallery(photos: List<PhotoWithDescription>, position: Int) {
        val pager = PagerBuilder().build()
        pager.load(photos.map { it.photo }.let { it.drop(position) + it.take(position) })
        supportFragmentManager.beginTransaction().add(R.id.main_map_fragment_container, pager).addToBackStack(null).commit()
    }

    private companion object {
        const val TOP_OFFSET = 20
    }
}
