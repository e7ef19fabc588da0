package pl.norririo.framework.core.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Starts [intent] with the platform's default activity animation; from a non-Activity context
 * the intent gets a new task.
 */
fun Context.startWithDefaultAnimation(intent: Intent) {
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}
