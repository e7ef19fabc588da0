/*
 * Wraps a guide Event, forwarding every BaseItem member to it.
 */
package pl.norririo.treespot.commonModel.model.event

import pl.norririo.treespot.guideCommon.event.Event
import pl.norririo.treespot.guideCommon.item.BaseItem

data class AppEvent(val event: Event) : BaseItem by event
