/*
 * Shows a message in a custom toast layout, choosing its duration from message length and its text
 * background from a type code; only the three-argument constructor sets the custom view.
 */
package com.lanmevex.lanmevex.utils

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.lanmevex.lanmevex.R

class BistroToast : Toast {

    constructor(context: Context) : super(context)

    constructor(context: Context, message: String, type: Int) : super(context) {
        // A message over 60 characters shows long: 61 characters gives LENGTH_LONG, 60 gives
        // LENGTH_SHORT.
        val isLong = message.length > 60
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.driver_toast, null)

        val tvMessage = view.findViewById<TextView>(R.id.bistro_toast_message)
        tvMessage.text = message
        duration = if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT

        // Unknown type codes keep this blue default.
        var id = R.color.bistro_main_blue
        when (type) {
            TYPE_INFO -> id = R.color.bistro_main_blue
            TYPE_WARN -> id = R.color.viewfinder_laser
        }
        tvMessage.setBackgroundColor(ContextCompat.getColor(context, id))
        tvMessage.maxLines = 5

        this.view = view
    }

    companion object {
        const val TYPE_INFO = 0
        const val TYPE_WARN = 1
    }
}
