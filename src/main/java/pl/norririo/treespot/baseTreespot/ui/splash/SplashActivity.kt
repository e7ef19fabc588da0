/*
 * Splash screen whose onFinished opens IntroActivity as a fresh task, passing any launch extras on
 * as a TreespotCode bundle titled with the "message" extra. initStartTasks runs each component in
 * App.components, sets the first-run flag in ApplicationPreferences and starts
 * BackgroundTaskService with the same bundle. With no extras, the intro starts with no code
 * attached.
 */
package pl.norririo.treespot.baseTreespot.ui.splash

import android.content.Intent
import android.os.Bundle

import pl.norririo.framework.core_treespot_framework.splash.AbstractSplashActivity
import pl.norririo.library.android_utils_library.putTitle
import pl.norririo.treespot.baseTreespot.App
import pl.norririo.treespot.baseTreespot.R
import pl.norririo.treespot.baseTreespot.navigation.intro.IntroActivity
import pl.norririo.treespot.baseTreespot.service.BackgroundTaskService
import pl.norririo.treespot.commonModel.ApplicationPreferences
import pl.norririo.treespot.guideCommon.code.TreespotCode
import pl.norririo.treespot.guideCommon.item.ItemId

class SplashActivity : AbstractSplashActivity() {

    override val layoutId = R.layout.activity_splash

    override suspend fun onFinished(extras: Bundle?) {
        val i = Intent(this, IntroActivity::class.java)
        extras?.let {
            val type = it.getString("type", "")
            val id = it.getString("id", "")
            val url = it.getString("url", "")
            // An item id is used only when type is "item" and id is non-empty. For example, type
            // "item" with id "42" gives Id(ItemId(42)). Every other case parses url.
            val code = if (type == "item") {
                if (id.isNotEmpty()) TreespotCode.Id(ItemId(id.toInt()))
                else TreespotCode.from(url)
            }
            else TreespotCode.from(url)
            i.putExtras(code.toBundle().apply { putTitle(it.getString("message", "")) })
        }


        // Clearing the task keeps the splash off the back stack, so pressing back on the intro
        // does not return here.
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(i)
        // disabling starting animation
        overridePendingTransition(0, 0)
    }

    override suspend fun initStartTasks(bundle: Bundle?) {
        App.components.forEach { it.initStartTasks(bundle) }
        if (!ApplicationPreferences().wasFirstTimeRun) {
            ApplicationPreferences().wasFirstTimeRun = true
        }
        BackgroundTaskService.start(this, bundle)
    }
}
