package pl.norririo.treespot.guideModel.trip.list

import pl.norririo.treespot.commonModel.model.trip.AppTrip
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.treespotCommon.filter.NameQueryFilter

/**
 * Applies to the loaded trips the modifiers that SQL doesn't: the name query narrows them, the
 * user's location puts the nearest first.
 */
internal class TripModifierHandler {
    fun handle(modifiers: List<ItemModifier>, trips: List<AppTrip>): List<AppTrip> =
        modifiers.fold(trips) { list, modifier ->
            when (modifier) {
                is ItemModifier.Name -> NameQueryFilter(modifier.name).filter(list)
                is ItemModifier.Location -> list.sortedBy { it.position.distanceToPoint(modifier.position) }
                else -> list
            }
        }
}
