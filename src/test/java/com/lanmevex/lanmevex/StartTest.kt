/*
 * Covers the first launch of LoginActivity with the app's preferences cleared. A
 * TermsDialogFragment enables its agree button only once three switches are on. Agreeing stores
 * TERMS_AGREEMENT and dismisses the dialog, and exit finishes the activity. A device that is
 * already anchored skips the login and goes on to LanmeVexActivity.
 */
package com.lanmevex.lanmevex

import android.content.Context
import android.widget.Button
import android.widget.Switch
import androidx.fragment.app.DialogFragment
import com.lanmevex.lanmevex.dialogs.TermsDialogFragment
import com.lanmevex.lanmevex.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class StartTest : AppTest() {

    private fun firstStart(): LoginActivity {
        // commit() writes synchronously, so the preferences are empty before the activity is
        // built.
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit().clear().commit()
        return Robolectric.buildActivity(LoginActivity::class.java).setup().get().also { idle() }
    }

    private fun terms(activity: LoginActivity) =
        activity.supportFragmentManager.findFragmentByTag(TermsDialogFragment::class.java.simpleName) as DialogFragment

    @Test
    fun firstStartAsksForTheTermsAndAgreeStoresThem() {
        val activity = firstStart()
        val dialog = terms(activity).requireDialog()
        val agree = dialog.findViewById<Button>(R.id.agree)
        assertFalse(agree.isEnabled)
        dialog.findViewById<Switch>(R.id.switch_data_types).isChecked = true
        dialog.findViewById<Switch>(R.id.switch_permission).isChecked = true
        // Two of the three switches still leave agree disabled; it enables only after the
        // regulations switch is on as well.
        assertFalse(agree.isEnabled)
        dialog.findViewById<Switch>(R.id.switch_regulations).isChecked = true
        assertTrue(agree.isEnabled)
        agree.performClick()
        idle()
        assertTrue(activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).getBoolean(Constants.Common.TERMS_AGREEMENT, false))
        assertNull(activity.supportFragmentManager.findFragmentByTag(TermsDialogFragment::class.java.simpleName))
    }

    @Test
    fun exitClosesTheApp() {
        val activity = firstStart()
        terms(activity).requireDialog().findViewById<Button>(R.id.exit).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anAnchoredDeviceGoesStraightOn() {
        anchor(downtown)
        // No idle() is needed here: the next activity has already been requested when setup()
        // returns.
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals(LanmeVexActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
