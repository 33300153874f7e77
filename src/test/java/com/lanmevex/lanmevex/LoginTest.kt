/*
 * Exercises the login screen against the backend stub: form checks that stop before any request, a
 * refused login, replies without usable locations, the demo button, and choosing locations, which
 * anchors the device. Each test starts from a fresh screen and types into the form through logIn.
 * It reads results from toasts, the LoginLocations fragment, the database and the next started
 * activity.
 */
package com.lanmevex.lanmevex

import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.lanmevex.lanmevex.fragments.LoginLocations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.json.JSONObject
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class LoginTest : AppTest() {

    /**
     * Builds and starts the screen, then calls idle once before handing it to the test.
     */
    private fun loginScreen(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get().also { idle() }

    private fun logIn(activity: LoginActivity, email: String, password: String) {
        activity.findViewById<EditText>(R.id.edit_text_login).setText(email)
        activity.findViewById<EditText>(R.id.edit_text_password).setText(password)
        activity.findViewById<Button>(R.id.button_login).performClick()
        idle()
    }

    private fun locationNames(activity: LoginActivity): List<String> {
        val fragment = activity.supportFragmentManager.findFragmentByTag(LoginLocations::class.simpleName)!!
        val list = fragment.requireView().findViewById<ListView>(R.id.location_list)
        // The names come from each adapter item's toString, in list order.
        return (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
    }

    @Test
    fun aGoodLoginListsTheDriversLocations() {
        val activity = loginScreen()
        logIn(activity, "driver@restaurant.example", "secret")
        assertEquals(listOf("Downtown", "Harbour"), locationNames(activity))
        assertEquals("Dan Driver", activity.findViewById<TextView>(R.id.profile_name).text.toString())
    }

    @Test
    fun formMistakesAreToldAndSendNothing() {
        val activity = loginScreen()
        logIn(activity, "", "secret")
        assertEquals(app.getString(R.string.login_email_error), toast())
        // An address without a domain suffix is refused the same way as an empty one.
        logIn(activity, "driver@restaurant", "secret")
        assertEquals(app.getString(R.string.login_email_error), toast())
        logIn(activity, "driver@restaurant.example", "")
        assertEquals(app.getString(R.string.login_password_error), toast())
        // None of the three mistakes reached the backend stub.
        assertTrue(backend.requests.isEmpty())
    }

    @Test
    fun aRefusedLoginFails() {
        val activity = loginScreen()
        logIn(activity, "driver@restaurant.example", "wrong")
        assertEquals(app.getString(R.string.login_failed), toast())
        assertNull(activity.supportFragmentManager.findFragmentByTag(LoginLocations::class.simpleName))
    }

    @Test
    fun aDriverWithoutLocationsStays() {
        // This user is registered with no locations, which ends in location_error instead of a
        // list.
        backend.addUser("new@restaurant.example", "pass", "New", null)
        val activity = loginScreen()
        logIn(activity, "new@restaurant.example", "pass")
        assertEquals(app.getString(R.string.location_error), toast())
        assertNull(activity.supportFragmentManager.findFragmentByTag(LoginLocations::class.simpleName))
    }

    @Test
    fun aReplyWithoutALocationListStays() {
        backend.addUser("business@driver-backend.example", "DEMO_PASSWORD", "Demo", null, harbour)
        // Every user_locations reply gets a JSON null data field, so the form login and the demo
        // login below both fail with location_error.
        changeReplies("user_locations") { reply, _ -> reply.put("data", JSONObject.NULL) }
        val activity = loginScreen()
        logIn(activity, "driver@restaurant.example", "secret")
        assertEquals(app.getString(R.string.location_error), toast())
        // Clears the first toast so the next assertion sees only the one raised by the demo
        // attempt.
        ShadowToast.reset()
        activity.findViewById<Button>(R.id.button_login_demo).performClick()
        idle()
        assertEquals(app.getString(R.string.location_error), toast())
        assertNull(activity.supportFragmentManager.findFragmentByTag(LoginLocations::class.simpleName))
    }

    @Test
    fun demoLoginOpensTheDemoAccountsLocations() {
        // The demo button logs in as this account, whose only location is Harbour.
        backend.addUser("business@driver-backend.example", "DEMO_PASSWORD", "Demo", null, harbour)
        val activity = loginScreen()
        activity.findViewById<Button>(R.id.button_login_demo).performClick()
        idle()
        assertEquals(listOf("Harbour"), locationNames(activity))
    }

    @Test
    fun pickedLocationsAnchorTheDevice() {
        val activity = loginScreen()
        logIn(activity, "driver@restaurant.example", "secret")
        val list = activity.findViewById<ListView>(R.id.location_list)
        val login = activity.findViewById<Button>(R.id.button_login)
        // Pressing login with nothing picked only shows location_none_error.
        login.performClick()
        assertEquals(app.getString(R.string.location_none_error), toast())
        // Item 1 is clicked twice, which deselects it again, so only item 0 (Downtown) stays
        // picked.
        list.performItemClick(null, 0, 0)
        list.performItemClick(null, 1, 0)
        list.performItemClick(null, 1, 0)
        login.performClick()
        idle()
        val prefs = app.db.preferencesDao().getPreferences()!!
        assertTrue(prefs.logged)
        // The stored access token is the one the stub issued to the new device, and only
        // Downtown's id is anchored to that device.
        assertEquals(backend.devices.single().token, prefs.accessToken)
        assertEquals(listOf(downtown.id), backend.devices.single().locationIds)
        assertEquals(mapOf("Downtown" to true, "Harbour" to false), app.db.bistroLocationDao().getAll().associate { it.name to it.selected })
        // Push topics are subscribed for the selected location's id only.
        assertEquals(setOf(downtown.id), com.google.firebase.messaging.FirebaseMessaging.getInstance().topics)
        assertEquals(LanmeVexActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
