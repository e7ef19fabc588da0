package pl.norririo.treespot.guideCommon.modifier

import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.latLngAlt.LatLng

/**
 * One way the user narrows or orders an item list. SQL handlers put the filters and sorts into
 * the query; out handlers apply the rest (the name query) to the loaded items.
 */
abstract class ItemModifier : java.io.Serializable {
    data class Name(val name: String) : ItemModifier()
    data class CategoryIds(val ids: List<Int>) : ItemModifier()
    data class WithPublicCategory(val isPublic: Boolean) : ItemModifier()

    /** The user's position: the items nearest to it come first. */
    data class Location(val position: LatLng) : ItemModifier()

    abstract class Sort : ItemModifier() {
        data class Weight(val ascending: Boolean) : Sort()
    }

    companion object {
        /** A [Location] modifier for a found location, else null. */
        fun create(state: LocationState): ItemModifier? = (state as? LocationState.Success)?.location?.let {
            Location(LatLng(it.latitude, it.longitude))
        }
    }
}
