package kr.co.velvavo.catchmetv.broadcast

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kr.co.velvavo.catchmetv.service.ContentsUploadService

/**
 * The upload notification's cancel action: stops the upload service, whose onDestroy cancels the
 * running step, and removes the notification named by NOTIFICATION_ID.
 */
class UploadBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Without NOTIFICATION_ID, notification 0 is cancelled.
        context.stopService(Intent(context, ContentsUploadService::class.java))
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .cancel(intent.getIntExtra("NOTIFICATION_ID", 0))
    }
}
