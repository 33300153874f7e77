/*
 * Base for Robolectric tests of the app. Before each test it installs a fresh Backend, creates two
 * locations and a driver given both, and stores the terms agreement; after each test it closes the
 * app database. Subclasses chain login, location pull and anchoring through anchor, open the
 * activity with mainScreen and tab, and read the UI or the backend's orders through the remaining
 * helpers.
 */
package com.lanmevex.lanmevex

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.robolectric.RuntimeEnvironment
import com.lanmevex.lanmevex.api.Service
import com.lanmevex.lanmevex.api.UserCredentials
import com.lanmevex.lanmevex.stubs.Backend
import com.lanmevex.lanmevex.utils.Constants
import com.github.kittinunf.fuel.core.Client
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import org.json.JSONObject
import java.io.IOException
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The app under Robolectric with the backend stand-in seeded: a driver with two locations.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var backend: Backend
    lateinit var downtown: Backend.Location
    lateinit var harbour: Backend.Location
    lateinit var driver: Backend.User
    /**
     * A getter, so every access returns the application Robolectric set up for the current test.
     */
    val app: LanmeVexApp get() = RuntimeEnvironment.getApplication() as LanmeVexApp

    @Before
    fun seed() {
        backend = Backend().install()
        downtown = backend.addLocation("Downtown")
        harbour = backend.addLocation("Harbour")
        driver = backend.addUser("driver@restaurant.example", "secret", "Dan", "Driver", downtown, harbour)
        // commit() writes synchronously, so the flag is stored before any test body starts the
        // activity.
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit().putBoolean(Constants.Common.TERMS_AGREEMENT, true).commit()
    }

    @After
    fun closeDatabase() = app.db.close()

    /**
     * With seconds above zero the main looper's clock moves forward that far and runs what falls
     * due, so idle(3) fires a task posted with a 3-second delay; with zero only tasks already due
     * run.
     */
    fun idle(seconds: Long = 0) {
        val looper = shadowOf(Looper.getMainLooper())
        if (seconds > 0) looper.idleFor(Duration.ofSeconds(seconds)) else looper.idle()
    }

    /**
     * Logs the driver in and anchors this device with the given locations, as LoginLocations does.
     */
    fun anchor(vararg selected: Backend.Location) {
        Service.instance.login(UserCredentials(driver.email, driver.password), { credentials, user ->
            Service.instance.pullLocation(UserCredentials(credentials.email, credentials.userId, credentials.grantKey,
                "device-driver", "12345678901234567890", user, credentials.assetsUrl), { result, withClient ->
                val all = result.bistroLocations!!
                // all keeps every pulled location while the second list keeps those whose id
                // matches an argument, so anchor(downtown) passes both locations with only
                // downtown chosen; a null bistroLocations makes !! throw.
                Service.instance.anchor(app, withClient, all, all.filter { l -> selected.any { it.id == l.id } }, {})
            })
        }, {})
        idle()
    }

    /**
     * Puts the backend's replies to one endpoint through change, as a server that leaves out a field
     * would send them; a null from change is a lost connection.
     */
    fun changeReplies(path: String, change: (JSONObject, Request) -> JSONObject?) {
        FuelManager.instance.client = object : Client {
            override fun executeRequest(request: Request): Response {
                val response = backend.executeRequest(request)
                // Every request still reaches backend first; only paths ending in a slash plus
                // path are rewritten, so changeReplies("orders") affects a path ending /orders but
                // not one ending /orders/5.
                if (!request.url.path.endsWith("/$path")) return response
                val changed = change(JSONObject(String(response.data)), request) ?: throw IOException("offline")
                // The changed body goes back with status 200, whatever status backend had given.
                return backend.reply(request, 200, changed.toString())
            }
        }
    }

    /**
     * The main screen's controller, to pause, recreate or destroy it.
     */
    lateinit var screen: ActivityController<LanmeVexActivity>

    /**
     * setup() takes the activity through creation to a visible, resumed state; the controller is
     * kept in screen before idle() lets queued work finish.
     */
    fun mainScreen(): LanmeVexActivity = Robolectric.buildActivity(LanmeVexActivity::class.java).setup().also { screen = it }.get().also { idle() }

    fun tab(activity: LanmeVexActivity, index: Int): Fragment {
        activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewpager).currentItem = index
        idle()
        // The pager is moved and idled before the adapter is asked for the fragment at that index.
        return activity.mainPagerAdapter!!.getItem(index)
    }

    /**
     * The text of the latest toast, the app's own (BistroToast) or a plain one.
     */
    fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.bistro_toast_message)?.text?.toString()
        ?: ShadowToast.getTextOfLatestToast()

    fun snackbar(activity: android.app.Activity): String? {
        // Idling first lets a pending snackbar appear; null means the window has no snackbar_text
        // view.
        idle()
        return activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
    }

    /**
     * Depth-first in child order; a view that is not VISIBLE hides its whole subtree, and a Button
     * counts as a TextView, so its label is included.
     */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Throws NoSuchElementException when the backend holds no order with that number.
     */
    fun order(no: Int) = backend.orders.first { it.getInt("order_no") == no }
}
