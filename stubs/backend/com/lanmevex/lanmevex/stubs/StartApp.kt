/*
 * The app's start here: Robolectric (the Android host) launches the manifest's launcher activity
 * with the backend stand-in installed and seeded, and prints what the screen shows.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package com.lanmevex.lanmevex.stubs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.lanmevex.lanmevex.LoginActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val backend = Backend().install()
        val downtown = backend.addLocation("Downtown")
        val harbour = backend.addLocation("Harbour")
        backend.addUser("driver@restaurant.example", "secret", "Dan", "Driver", downtown, harbour)
        backend.addUser("business@driver-backend.example", "DEMO_PASSWORD", "Demo", "Driver", downtown)
        backend.addUser("owner@driver-backend.example", "DEMO_PASSWORD_PL", "Demo", "Kierowca", downtown)
        backend.addOrder(downtown, 1, 42.5)
        backend.addOrder(harbour, 2, 18.0, paymentType = "credit_card")
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println(screen(activity))
    }

    companion object {
        /**
         * The visible texts of the activity and of the dialogs over it, one view a line.
         */
        fun screen(activity: Activity): String {
            val out = StringBuilder("== ${activity.javaClass.simpleName}\n")
            print(activity.window.decorView, out)
            (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.filterIsInstance<DialogFragment>()?.forEach {
                out.append("== dialog ${it.javaClass.simpleName}\n")
                it.dialog?.window?.decorView?.let { v -> print(v, out) }
            }
            return out.toString()
        }

        private fun print(view: View, out: StringBuilder) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView) {
                val text = view.text?.toString().orEmpty()
                val hint = if (view is EditText) view.hint?.toString().orEmpty() else ""
                if (text.isNotBlank() || hint.isNotBlank()) {
                    out.append("[${view.javaClass.simpleName}] ").append(text.ifBlank { "($hint)" }).append('\n')
                }
            }
            if (view is ViewGroup) (0 until view.childCount).forEach { print(view.getChildAt(it), out) }
        }
    }
}
