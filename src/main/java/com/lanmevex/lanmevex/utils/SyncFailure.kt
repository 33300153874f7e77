/*
 * Turns a sync failure category into a localized error message and, for credential or expiry
 * failures, also logs the user out. For credentials_not_match, credentials_not_found and expired,
 * message first calls logout, which opens LoginActivity in a new task and finishes the calling
 * activity.
 */
package com.lanmevex.lanmevex.utils

import android.content.Intent

import com.lanmevex.lanmevex.BaseActivity
import com.lanmevex.lanmevex.LoginActivity
import com.lanmevex.lanmevex.R

class SyncFailure (val type: SyncFailureType = SyncFailureType.unknown) {

    fun message(context: BaseActivity) = when (type) {
        SyncFailureType.credentials_not_match ->  {
            logout(context)
            context.getString(R.string.error_credentials)
        }
        SyncFailureType.location_unpaid -> context.getString(R.string.error_location_unpaid)
        SyncFailureType.location_blocked -> context.getString(R.string.error_location_off)
        SyncFailureType.unknown -> context.getString(R.string.error_connection)
        SyncFailureType.credentials_not_found -> {
            logout(context)
            context.getString(R.string.error_credentials)
        }
        SyncFailureType.expired -> {
            logout(context)
            context.getString(R.string.error_terminal_blocked)
        }
    }

    fun logout(context: BaseActivity) {
        val intent = Intent(context, LoginActivity::class.java)
        intent.putExtra("bundle_log_out", true)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
        // Because message calls this before returning, the text it hands back is for an activity
        // that is already finishing.
        context.finish()
    }

}
