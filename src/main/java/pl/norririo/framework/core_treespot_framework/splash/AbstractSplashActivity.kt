/*
 * Splash screen base: shows the layout, then in one coroutine runs the start tasks and, only after
 * they return, hands the same extras to onFinished.
 */
package pl.norririo.framework.core_treespot_framework.splash

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Shows [layoutId], runs [initStartTasks] with the launch intent's extras, then hands them to
 * [onFinished].
 */
abstract class AbstractSplashActivity : AppCompatActivity() {

    @get:LayoutRes
    abstract val layoutId: Int

    abstract suspend fun initStartTasks(bundle: Bundle?)

    abstract suspend fun onFinished(extras: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        // lifecycleScope cancels both steps when the activity is destroyed; a recreated activity
        // runs them again.
        lifecycleScope.launch {
            initStartTasks(intent.extras)
            onFinished(intent.extras)
        }
    }
}
