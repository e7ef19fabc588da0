package pl.norririo.library.coroutineLocation.initalizer

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices

/**
 * Started by the system with the app (it is in the manifest), before the Application: keeps the
 * app's context for the location library. It serves no data.
 */
class CoroutineLocationInitProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        appContext = context!!.applicationContext
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0

    companion object {
        lateinit var appContext: Context
            internal set

        val provider: FusedLocationProviderClient by lazy {
            LocationServices.getFusedLocationProviderClient(appContext)
        }
    }
}
