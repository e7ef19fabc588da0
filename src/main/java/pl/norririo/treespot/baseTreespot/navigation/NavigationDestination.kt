package pl.norririo.treespot.baseTreespot.navigation

import android.os.Bundle

private const val NAVIGATION_DESTINATION_KEY = "navigationDestination"

/** Asks AppActivity to open the destination [id] of its graph, with the rest of the bundle as arguments. */
fun Bundle.putNavigationDestination(id: Int) = putInt(NAVIGATION_DESTINATION_KEY, id)

fun Bundle.getNavigationDestination(): Int? =
    if (containsKey(NAVIGATION_DESTINATION_KEY)) getInt(NAVIGATION_DESTINATION_KEY) else null
