package pl.norririo.library.coroutinePermission

import android.app.Activity
import android.os.Bundle

/**
 * A see-through activity (Permissions_TransparentTheme) that shows the system's permission dialog
 * for [CoroutinePermissions.request] and reports back when the user has answered or left.
 */
class PermissionActivity : Activity() {

    private val requestId get() = intent.getIntExtra(REQUEST_ID, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            requestPermissions(intent.getStringArrayExtra(PERMISSIONS) ?: emptyArray(), requestId)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!isChangingConfigurations) CoroutinePermissions.instance.onAnswered(requestId)
    }

    internal companion object {
        const val PERMISSIONS = "permissions"
        const val REQUEST_ID = "requestId"
    }
}
