/*
 * Extends the navigation controller's current graph at runtime with feature destinations, each
 * gated by a feature flag. setup reads the controller's graph, and each enabled flag sends it to a
 * helper that resolves navigation resources by name, inflates them and adds them to the graph. The
 * extended graph is then assigned back to the controller. The controller must already have a graph
 * set before setup is called.
 */
package pl.norririo.treespot.baseTreespot.navigation.graph

import android.content.Context
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import pl.norririo.treespot.commonModel.features.FeatureFlags

class GraphCreator(
    val context: Context,
    val featureFlags: FeatureFlags
) {

    /**
     * Cached once from the constructor's context, so every name lookup uses that context's
     * resources and package.
     */
    private val resources = context.resources
    private val packageName = context.packageName

    fun setup(navigationController: NavController) {
        val navInflater = navigationController.navInflater
        val graph = navigationController.graph

        // The flags are independent; a disabled feature's destinations are simply never added, so
        // navigating to them later finds no destination.
        if (featureFlags.questsEnabled) {
            setupQuests(graph, navInflater)
        }

        if (featureFlags.publicTransportEnabled) {
            setupPublicTransport(graph, navInflater)
        }

        if (featureFlags.wasteCollectionEnabled) {
            setupWasteCollection(graph, navInflater)
        }

        if (featureFlags.audioguideEnabled) {
            setupAudioguide(graph, navInflater)
        }

        if (featureFlags.weatherEnabled) {
            setupWeather(graph, navInflater)
        }

        if (featureFlags.reportProblemEnabled) {
            setupBugReport(graph, navInflater)
        }

        if (featureFlags.offersEnabled) {
            setupOffers(graph, navInflater)
        }

        // Assigned back once, after every enabled feature has been added to the same graph
        // instance.
        navigationController.graph = graph
    }

    private fun setupQuests(graph: NavGraph, navInflater: NavInflater) {
        addIdDestination(graph, navInflater, "feature_quest_home")
        addIdDestination(graph, navInflater, "feature_quest_diploma")
        addIdDestination(graph, navInflater, "feature_quest_summary")
        addIdDestination(graph, navInflater, "feature_quest_detail")
    }

    private fun setupPublicTransport(graph: NavGraph, navInflater: NavInflater) {
        addIdDestination(graph, navInflater, "feature_public_transport")
    }


    private fun setupWasteCollection(graph: NavGraph, navInflater: NavInflater) {
        addIdDestination(graph, navInflater, "feature_waste_collection_intro")
    }

    private fun setupAudioguide(graph: NavGraph, navInflater: NavInflater) {
        addIdDestination(graph, navInflater, "feature_audio_guide")
        addIdDestination(graph, navInflater, "feature_audioguide_trips")
        addIdDestination(graph, navInflater, "feature_audio_dialog")
    }

    private fun setupWeather(graph: NavGraph, navInflater: NavInflater) {
        addIdDestination(graph, navInflater, "feature_weather")
    }

    private fun setupBugReport(graph: NavGraph, navInflater: NavInflater) {
        addIdDestination(graph, navInflater, "feature_report_problem_list")
    }

    private fun setupOffers(graph: NavGraph, navInflater: NavInflater) {
        addIdDestination(graph, navInflater, "feature_offer_list")
    }

    private fun addIdDestination(graph: NavGraph, navInflater: NavInflater, id: String) {
        // Each resource is inflated as a nested graph and added under its own id; adding a
        // destination whose id is already present replaces the earlier one.
        graph.addDestination(navInflater.inflate(idByName(id)))
    }

    private fun idByName(name: String): Int {
        // getIdentifier returns 0 when the package has no navigation resource with this name.
        return resources.getIdentifier(
            name,
            "navigation",
            packageName
        )
    }
}
