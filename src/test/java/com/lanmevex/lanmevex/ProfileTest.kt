/*
 * Opens the driver's profile by clicking the main screen's profile image, which starts a
 * LoginActivity listing the driver's locations. One test confirms a changed location set, which
 * the backend stores on its single device, and checks that all local locations end up selected.
 * The other test logs out, which empties the stored preferences and locations and lands on the
 * login form.
 */
package com.lanmevex.lanmevex

import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.lanmevex.lanmevex.fragments.LoginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ProfileTest : AppTest() {

    private fun profile(): LoginActivity {
        anchor(downtown)
        val main = mainScreen()
        main.findViewById<View>(R.id.profile_image).performClick()
        // Under Robolectric the click only records the started intent; the LoginActivity is built
        // from that intent by hand, and idle() lets it finish loading.
        val intent = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get().also { idle() }
    }

    @Test
    fun theDriverChangesTheLocations() {
        val activity = profile()
        assertEquals("Dan Driver", activity.findViewById<TextView>(R.id.profile_name).text.toString())
        val list = activity.findViewById<ListView>(R.id.location_list)
        assertEquals(listOf("Downtown", "Harbour"), (0 until list.count).map { list.adapter.getItem(it).toString() })
        // Only Downtown, the anchored location, starts activated; clicking position 1 turns
        // Harbour on as well, as the stored ids below show.
        assertEquals(listOf(true, false), (0 until list.childCount).map { list.getChildAt(it).isActivated })
        list.performItemClick(null, 1, 0)
        activity.findViewById<View>(R.id.button_login).performClick()
        idle()
        assertEquals(listOf(downtown.id, harbour.id), backend.devices.single().locationIds)
        assertTrue(app.db.bistroLocationDao().getAll().all { it.selected })
        assertEquals(LanmeVexActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun logOutClearsTheSession() {
        val activity = profile()
        activity.findViewById<View>(R.id.logout).performClick()
        val intent: Intent = shadowOf(activity).nextStartedActivity
        // The logout intent is followed into a fresh LoginActivity to see where it lands.
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        idle()
        assertNull(app.db.preferencesDao().getPreferences())
        assertTrue(app.db.bistroLocationDao().getAll().isEmpty())
        assertTrue(login.supportFragmentManager.findFragmentById(R.id.content) is LoginFragment)
    }
}
