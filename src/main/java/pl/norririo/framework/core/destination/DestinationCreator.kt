package pl.norririo.framework.core.destination

import android.os.Bundle

/**
 * Builds the navigation destinations of one request, in the order they are to be opened.
 */
interface DestinationCreator {

    /** One destination of the navigation graph and its arguments. */
    data class Destination(val id: Int, val bundle: Bundle? = null)

    fun navigate(): List<Destination>
}
