package pl.norririo.treespot.guideCommon.cumulativeMap

import java.io.Serializable
import pl.norririo.treespot.guideCommon.modifier.ItemModifier

/**
 * What the cumulative map loads and where its camera goes once they are drawn. It travels in the
 * map's Bundle, so it is Serializable.
 */
data class CumulativeMapPolicy(
    val animatePolicy: CumulativeMapAnimatePolicy,
    val loadPolicy: List<CumulativeMapLoadPolicy>
) : Serializable {
    companion object {
        /** The main map: all places, events and trips, the camera over them all. */
        fun createDefault(padding: Int) = CumulativeMapPolicy(
            CumulativeMapAnimatePolicy.ToRouteNetwork(padding, false),
            listOf(CumulativeMapLoadPolicy.Places(), CumulativeMapLoadPolicy.Events(), CumulativeMapLoadPolicy.Trip())
        )
    }
}

sealed class CumulativeMapAnimatePolicy : Serializable {
    /** The camera fits everything loaded, [padding] pixels from the map's edges. */
    data class ToRouteNetwork(val padding: Int, val animate: Boolean) : CumulativeMapAnimatePolicy()

    /** The camera stays where it is. */
    object None : CumulativeMapAnimatePolicy() {
        private fun readResolve(): Any = None
    }
}

/**
 * One kind of items that the map loads, narrowed by [modifiers].
 */
sealed class CumulativeMapLoadPolicy(modifiers: Array<out ItemModifier>) : Serializable {
    val modifiers: List<ItemModifier> = modifiers.toList()

    class Places(vararg modifiers: ItemModifier) : CumulativeMapLoadPolicy(modifiers)
    class Events(vararg modifiers: ItemModifier) : CumulativeMapLoadPolicy(modifiers)
    class Trip(vararg modifiers: ItemModifier) : CumulativeMapLoadPolicy(modifiers)
}
