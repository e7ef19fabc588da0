/*
 * Turns the runtime permission dialog into a suspending call. request stores a CompletableDeferred
 * under a new id from the atomic counter, then starts PermissionActivity with that id and the
 * missing permissions. It suspends until onAnswered, which PermissionActivity calls from
 * onDestroy, completes the deferred stored under the same id. The pending map is shared by the
 * waiting coroutines and that callback.
 */
package pl.norririo.library.coroutinePermission

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CompletableDeferred
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication

/**
 * Runtime permissions as suspending calls: [request] shows the system's permission dialog through
 * [PermissionActivity] and resumes when the user has answered.
 */
class CoroutinePermissions private constructor(private val contextProvider: () -> Context) {

    private val context get() = contextProvider()

    private val answers = ConcurrentHashMap<Int, CompletableDeferred<Unit>>()
    private val nextRequestId = AtomicInteger()

    fun isAnyGranted(vararg permissions: String) = permissions.any {
        context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Asks the user for those of [permissions] that are not granted yet; returns once answered.
     */
    suspend fun request(vararg permissions: String) {
        // Each permission is checked on its own, so missing keeps only those not granted.
        val missing = permissions.filterNot { isAnyGranted(it) }
        if (missing.isEmpty()) return
        val requestId = nextRequestId.incrementAndGet()
        // The deferred is stored before the activity starts, so the answer always finds it.
        val answer = CompletableDeferred<Unit>().also { answers[requestId] = it }
        // The context is the application, not an activity, so the new-task flag is needed to start
        // an activity from it.
        context.startActivity(
            Intent(context, PermissionActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(PermissionActivity.PERMISSIONS, missing.toTypedArray())
                .putExtra(PermissionActivity.REQUEST_ID, requestId)
        )
        answer.await()
    }

    internal fun onAnswered(requestId: Int) {
        // The entry is removed before it is completed, so a second call with the same id finds
        // nothing and does nothing.
        answers.remove(requestId)?.complete(Unit)
    }

    companion object {
        val instance by lazy { CoroutinePermissions { TreespotApplication.application } }
    }
}
