package library.admistad.pl.map_library.Clustering

import android.content.Context
import com.google.android.gms.maps.model.BitmapDescriptor

/**
 * Gives the marker icon of each item that a Google map shows; a subclass draws them.
 */
abstract class DefaultIconGenerator<T>(context: Context) {

    abstract fun getClusterItemIcon(clusterItem: T): BitmapDescriptor
}
