/*
 * Hosts the navigation graph and the side drawer, and routes launch extras. onCreate builds the
 * layout, lets GraphCreator install the graph for the enabled features, wires the drawer's clicks
 * to appNavigation, then on a fresh start reads the extras: a destination id is navigated to at
 * once, while an item code from a push shows a dialog that waits on the database before opening
 * the item's detail.
 */
package pl.norririo.treespot.baseTreespot.navigation

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.library.android_utils_library.getTitle
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.baseTreespot.R
import pl.norririo.treespot.baseTreespot.databinding.ActivityAppBinding
import pl.norririo.treespot.baseTreespot.databinding.DialogOpenPushBinding
import pl.norririo.treespot.baseTreespot.features.AppFeatureFlags
import pl.norririo.treespot.baseTreespot.navigation.appNav.InsideActivityAppNav
import pl.norririo.treespot.baseTreespot.navigation.graph.GraphCreator
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.commonUi.drawer.DrawerView
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.code.TreespotCode
import pl.norririo.treespot.guideCommon.item.ItemId

/**
 * The app's screens: Home first, the feature graphs of this build, the side drawer. Its extras
 * name a destination to open (putNavigationDestination) or a code from a push to offer.
 */
class AppActivity : AppCompatActivity(), AppNavigationProvider, DrawerMenuView {

    private lateinit var binding: ActivityAppBinding

    /**
     * Looked up on each access, so it works only after setContentView has put the NavHostFragment
     * into the layout.
     */
    private val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    // The QR feature is off in this build, so its entries open nothing.
    override val appNavigation: AppNavigation by lazy { InsideActivityAppNav(navController, this) {} }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The graph goes in before the drawer and the extras are handled, since both may navigate
        // and navigating needs a graph.
        GraphCreator(this, AppFeatureFlags).setup(navController)
        DrawerView(appNavigation, this, AppFeatureFlags) {}.initClicks(binding.layoutDrawer.root)
        // A drawer entry has navigated: its screen shows without the drawer over it.
        navController.addOnDestinationChangedListener { _, _, _ -> binding.appRoot.closeDrawer(GravityCompat.START) }
        // Only on a fresh start: after recreation the NavController restores its own back stack,
        // and opening the extras again would add the destination a second time.
        if (savedInstanceState == null) intent.extras?.let(::openFromExtras)
    }

    override fun openMenu() {
        binding.appRoot.openDrawer(GravityCompat.START)
    }

    private fun openFromExtras(extras: Bundle) {
        val destination = extras.getNavigationDestination()
        val code = TreespotCode.fromBundle(extras)
        when {
            // A destination wins over a push code; a copy of all the extras becomes the
            // destination's arguments.
            destination != null -> navController.navigate(destination, Bundle(extras))
            // Only an item code opens the dialog; with no title its text is empty, and any other
            // case opens nothing.
            code is TreespotCode.Id -> showPush(code.itemId, extras.getTitle().orEmpty())
        }
    }

    /**
     * Offers the item of a push; "open detail" opens it once the database has it (on the first
     * run the update may still be on its way).
     */
    private fun showPush(itemId: ItemId, message: String) {
        val dialogBinding = DialogOpenPushBinding.inflate(layoutInflater)
        val dialog = Dialog(this).apply { setContentView(dialogBinding.root) }
        dialogBinding.notificationText.text = message
        dialogBinding.closeButton.onClick { dialog.dismiss() }
        dialogBinding.openDetail.onClick {
            // Disabled so a second tap cannot start a second wait.
            dialogBinding.openDetail.isEnabled = false
            dialogBinding.loadingDatabase.showView()
            dialogBinding.databaseInfo.showView()
            lifecycleScope.launch {
                // onStart makes the database be checked at once, then again after each update;
                // filterNotNull waits until the item exists and first stops collecting. If it
                // never arrives, the wait ends only when lifecycleScope is cancelled with the
                // activity.
                val type = TreespotDatabaseManager.observeDatabaseUpdate
                    .onStart { emit(Unit) }
                    .map { itemType(itemId) }
                    .filterNotNull()
                    .first()
                dialog.dismiss()
                when (type) {
                    CategoryType.PLACE -> appNavigation.openPlaceDetail(itemId)
                    CategoryType.TRIP -> appNavigation.openTripDetail(itemId)
                    CategoryType.EVENT -> appNavigation.openEventDetail(itemId)
                }
            }
        }
        dialog.show()
    }

    /**
     * The blocking query runs on the IO dispatcher. valueOf throws when the stored type is not a
     * CategoryType name; a missing row gives null, which keeps the wait in showPush going.
     */
    private suspend fun itemType(itemId: ItemId): CategoryType? = withContext(DispatcherProvider.IO) {
        TreespotDatabaseManager.database.rawQuery("SELECT type FROM item WHERE id = ?", arrayOf(itemId.id.toString()))
            .use { if (it.moveToFirst()) CategoryType.valueOf(it.getString(0)) else null }
    }
}
