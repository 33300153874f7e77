/*
 * Refreshes a delivery list fragment when a sync-on-demand broadcast arrives, but only while the
 * fragment's activity has a LanmeVexApp and preferences load.
 */
package com.lanmevex.lanmevex.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.lanmevex.lanmevex.LanmeVexApp
import com.lanmevex.lanmevex.fragments.AbstractDeliveryList

class EventBroadcastReceiver(private val abstractDeliveryList: AbstractDeliveryList) :
    BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Yields null once the fragment is detached, which skips the refresh.
        val app = abstractDeliveryList.activity?.application as? LanmeVexApp
        if (app != null && intent.action == Constants.Bundle.BUNDLE_SYNC_ON_DEMAND_PUSHER) {
            if (Preferences.instance(app) != null) {
                abstractDeliveryList.refresh()
            }
        }
    }
}
