/*
 * A started, never-bound service. startService launches it as a foreground service, and
 * stopService ends it. Each start command makes sure the low-importance channel exists and puts up
 * an ongoing notification through startForeground. START_NOT_STICKY keeps the system from
 * recreating the service after it kills the process.
 */
package pl.norririo.componentMainMap.features.mapRoute.actions.navigation.foregroundService

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import pl.norririo.componentMainMap.R

/**
 * Keeps the app in the foreground, with a notification, while navigation runs, so that location
 * updates keep coming with the screen off.
 */
class NavigationService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Notification channels exist only from API 26. Creating one with an existing id again
        // does not add a second channel, so repeated starts are harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.navigation_notification_channel), NotificationManager.IMPORTANCE_LOW)
            )
        }
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_navigation_distance)
            .setContentTitle(getString(R.string.navigation_notification_title))
            .setOngoing(true)
            .build()
        // After startForegroundService, the service must call startForeground within a few seconds
        // or the system stops it with an error. It is called on every start command.
        startForeground(NOTIFICATION_ID, notification)
        return START_NOT_STICKY
    }

    companion object {
        private const val CHANNEL_ID = "navigation"
        private const val NOTIFICATION_ID = 7301

        fun startService(context: Context) {
            ContextCompat.startForegroundService(context, Intent(context, NavigationService::class.java))
        }

        fun stopService(context: Context) {
            context.stopService(Intent(context, NavigationService::class.java))
        }
    }
}
