/*
 * Describes how the map activity opens, and carries that choice through Bundle extras. Each
 * variant writes its own keys in getBundle, and from reads them back, trying the route loader
 * first and the policy second.
 */
package pl.norririo.treespot.baseTreespot.ui.guide.mainMap

import android.os.Bundle
import kotlinx.serialization.json.Json
import pl.norririo.componentMainMap.features.mapRoute.loader.MapRouteLoader
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapAnimatePolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy

/**
 * What MainMapFeatureActivity opens with, carried in its extras: the cumulative map of a policy,
 * or one route of a loader.
 */
sealed class MainMapFeatureEntryPoint {

    class WithPolicy(val policy: CumulativeMapPolicy) : MainMapFeatureEntryPoint() {
        /**
         * openNavigation and mainMapClicked default to false and are stored next to the policy.
         */
        fun getBundle(openNavigation: Boolean = false, mainMapClicked: Boolean = false) = Bundle().apply {
            putSerializable(POLICY, policy)
            putBoolean(OPEN_NAVIGATION, openNavigation)
            putBoolean(MAIN_MAP_CLICKED, mainMapClicked)
        }
    }

    class WithMapRouteLoader(
        val loader: MapRouteLoader,
        val animatePolicy: CumulativeMapAnimatePolicy = CumulativeMapAnimatePolicy.None
    ) : MainMapFeatureEntryPoint() {
        fun getBundle() = Bundle().apply {
            // The loader is stored as a JSON string through its kotlinx serializer, and from
            // decodes it with the same serializer.
            putString(LOADER, Json.encodeToString(MapRouteLoader.serializer(), loader))
            putSerializable(ANIMATE_POLICY, animatePolicy)
        }
    }

    companion object {
        private const val POLICY = "mainMap.policy"
        private const val OPEN_NAVIGATION = "mainMap.openNavigation"
        private const val MAIN_MAP_CLICKED = "mainMap.mainMapClicked"
        private const val LOADER = "mainMap.mapRouteLoader"
        private const val ANIMATE_POLICY = "mainMap.animatePolicy"

        /** The entry point that [getBundle] put into [bundle], or null when there is none. */
        @Suppress("DEPRECATION")
        fun from(bundle: Bundle?): MainMapFeatureEntryPoint? {
            bundle ?: return null
            // A LOADER string decides the route case, whatever else the bundle holds.
            bundle.getString(LOADER)?.let {
                return WithMapRouteLoader(
                    Json.decodeFromString(MapRouteLoader.serializer(), it),
                    bundle.getSerializable(ANIMATE_POLICY) as? CumulativeMapAnimatePolicy ?: CumulativeMapAnimatePolicy.None
                )
            }
            // With neither a loader nor a policy, for example an intent that has no extras under
            // these keys, the result is null and the activity opens the default map.
            return (bundle.getSerializable(POLICY) as? CumulativeMapPolicy)?.let(::WithPolicy)
        }
    }
}
