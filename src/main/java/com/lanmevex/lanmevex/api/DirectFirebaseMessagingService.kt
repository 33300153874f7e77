/*
 * Handles incoming push messages and token refreshes. Each message first triggers a
 * "sync_on_demand_pusher" broadcast. A task on the main thread then checks whether the pushed
 * order belongs to a selected location and is a paid order without a delivery that this user may
 * take. If it is, showNotification posts an alert that opens LoginActivity. New push tokens are
 * written to shared preferences.
 */
package com.lanmevex.lanmevex.api

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.lanmevex.lanmevex.LoginActivity
import com.lanmevex.lanmevex.LanmeVexApp
import com.lanmevex.lanmevex.R
import com.lanmevex.lanmevex.api.enums.ProgressStatus
import com.lanmevex.lanmevex.utils.Preferences
import com.lanmevex.lanmevex.utils.Utils

import org.json.JSONObject

class DirectFirebaseMessagingService : FirebaseMessagingService() {
  private val TAG = "DirectFirebaseMessagingService"
  /**
   * Bound to the main looper, so the order check below runs on the main thread after
   * onMessageReceived has returned.
   */
  private val handler: Handler = Handler(Looper.getMainLooper())
  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    super.onMessageReceived(remoteMessage)
    val data: Map<String, String> = remoteMessage.data
    // The data map holds only strings, so "order" comes through as a JSON string and is parsed
    // again further down.
    val jsonData: JSONObject = JSONObject(data)
    Log.w(TAG, "New event,  data:$jsonData")
    // Sent for every message, whether or not the order checks below pass.
    sendBroadcast(Intent("sync_on_demand_pusher"))
    handler.post(Runnable {
      val preferences: Preferences? = Preferences.instance(application as LanmeVexApp)
      if (preferences == null) return@Runnable
      if (jsonData.has("order") && jsonData.has("location_id")) {
        val json = jsonData.getString("order") ?: return@Runnable
        val orderData = JSONObject(json)
        val userId = preferences.userId
        val locationId = jsonData.getString("location_id") ?: return@Runnable
        // The location must be both selected and match location_id; otherwise the message ends
        // without a notification.
        val matchingLocation = (application as LanmeVexApp).getDB().bistroLocationDao().getAll()
          .filter { it.selected }.firstOrNull { it.id == locationId } ?: return@Runnable
        val lanmeVexTakeOrderStatus = matchingLocation.lanmevex_take_order_status
        if (userId != null && !orderData.isNull("progress_status")) {
          // ProgressStatus.valueOf needs this string to match an enum constant name exactly.
          val progressStatus = orderData.getString("progress_status")
          // Notify only for paid orders without a delivery that are unassigned or assigned to this driver
          if (Utils.checkProgressStatus(ProgressStatus.valueOf(progressStatus), lanmeVexTakeOrderStatus) &&
              !orderData.isNull("status") && "paid" == orderData["status"] &&
              orderData.isNull("delivery_id") && (orderData.isNull("driver_id") || userId == orderData["driver_id"])) {
            val messageText = getString(R.string.delivery_background)
            showNotification(messageText)
          }
        }
      }
    })
  }

  override fun onNewToken(token: String) {
    super.onNewToken(token)
    val prefs = getSharedPreferences(LanmeVexApp::class.java.name, Context.MODE_PRIVATE)
    // Kept in the preferences file named after LanmeVexApp, under the key "token".
    prefs.edit().putString("token", token).apply()
  }

  private fun showNotification(msg: String) {
    // The tap intent is immutable and always opens LoginActivity with request code 1, so it
    // carries no order data.
    val intent = PendingIntent.getActivity(
      this, 1,
      Intent(this, LoginActivity::class.java),
      PendingIntent.FLAG_IMMUTABLE
    )
    val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Notification channels only exist from API 26 on. Recreating "delivery_channel" on every call
    // leaves an existing channel in place.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val nChannel = NotificationChannel("delivery_channel", "Delivery", NotificationManager.IMPORTANCE_HIGH)
      nm.createNotificationChannel(nChannel)
      val notification = Notification.Builder(this, "delivery_channel")
        .setContentTitle(getText(R.string.app_name))
        .setContentText(msg)
        .setSmallIcon(R.drawable.logo_without_background)
        .setAutoCancel(true)
        .setContentIntent(intent)
        .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.logo))
        .setTicker(getText(R.string.app_name)).build()
      // The fixed id 124 makes each new alert replace the previous one instead of stacking.
      nm.notify(124, notification)
    } else {
      // Without channels, the priority and the default sound, vibration and lights are set on the
      // notification itself.
      @Suppress("DEPRECATION")
      val builder = Notification.Builder(this)
        .setContentTitle(getText(R.string.app_name))
        .setContentText(msg)
        .setDefaults(Notification.DEFAULT_ALL)
        .setSmallIcon(R.drawable.logo_without_background)
        .setContentIntent(intent)
        .setPriority(Notification.PRIORITY_HIGH)
        .setTicker(getText(R.string.app_name))
        .setAutoCancel(true)
      builder.setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.logo))
      @Suppress("DEPRECATION") val notificationCompat = builder.build()
      nm.notify(124, notificationCompat)
    }
  }
}
