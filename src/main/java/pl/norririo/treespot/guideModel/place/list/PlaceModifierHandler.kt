/*
 * Filters a list of places in memory by applying the given modifiers in order, on the default
 * dispatcher. Only name modifiers change the list: each runs NameQueryFilter over the previous
 * step's output, so two name modifiers narrow the list twice.
 */
package pl.norririo.treespot.guideModel.place.list

import kotlinx.coroutines.withContext

import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.treespot.commonModel.model.place.AppPlace
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.modifier.handler.ItemOutModifierHandler
import pl.norririo.treespot.treespotCommon.filter.NameQueryFilter

internal class PlaceModifierHandler : ItemOutModifierHandler {

    override suspend fun handle(
        modifiers: List<ItemModifier>,
        currentItems: List<AppPlace>
    ): List<AppPlace> = withContext(DispatcherProvider.default) {
        handleModifiers(currentItems, modifiers)
    }

    private fun handleModifiers(
        currentItems: List<AppPlace>,
        modifiers: List<ItemModifier>
    ): List<AppPlace> {
        var list = currentItems.toMutableList()
        for (modifier in modifiers) {
            // Other modifier kinds match no branch and leave the list as it is, so an empty
            // modifier list returns a copy of currentItems.
            when (modifier) {
                is ItemModifier.Name -> {
                    list = NameQueryFilter(modifier.name).filter(list).toMutableList()
                }
            }
        }
        return list
    }
}
