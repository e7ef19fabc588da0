package pl.norririo.treespot.guideCommon.modifier.handler

import pl.norririo.treespot.commonModel.model.place.AppPlace
import pl.norririo.treespot.guideCommon.modifier.ItemModifier

/**
 * Applies the modifiers that SQL doesn't to the loaded places.
 */
interface ItemOutModifierHandler {
    suspend fun handle(modifiers: List<ItemModifier>, currentItems: List<AppPlace>): List<AppPlace>
}
