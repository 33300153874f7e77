/*
 * Checks how Utils.openNavigation builds a maps route intent from an order client. It covers the
 * map icon of an open-orders row, the use of coordinates when present, aiming at an installed maps
 * app, and refusing an incomplete address.
 */
package com.lanmevex.lanmevex

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import android.widget.ExpandableListView
import com.lanmevex.lanmevex.api.objects.OrderClient
import com.lanmevex.lanmevex.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class NavigationTest : AppTest() {

    /**
     * The building number is always 7; street, city and coordinates vary by case.
     */
    private fun client(street: String?, city: String?, latitude: Double? = null, longitude: Double? = null) = OrderClient().apply {
        this.street = street; this.city = city; this.latitude = latitude; this.longitude = longitude; building_number = "7"
    }

    @Test
    fun theMapIconOfARowOpensNavigationToTheRecipient() {
        backend.addOrder(downtown, 1, 20.0)
        anchor(downtown)
        val activity = mainScreen()
        val list = tab(activity, 0).requireView().findViewById<ExpandableListView>(R.id.expandable_list)
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View?>(R.id.delivery_map) != null }
            .findViewById<View>(R.id.delivery_map).performClick()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Without coordinates the destination is street and building, a comma, then the city; in
        // this test no maps package is installed, and the intent arrives wrapped in a chooser.
        assertEquals("https://maps.google.com/maps?daddr=Main Street 1,Springfield",
            chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data.toString())
    }

    @Test
    fun coordinatesComeFirstAndAnInstalledMapsAppIsUsed() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.google.android.apps.maps"
            applicationInfo = ApplicationInfo().apply { packageName = "com.google.android.apps.maps"; enabled = true }
        })
        Utils.openNavigation(client("Main", "Town", 52.1, 21.0), app)
        val intent = shadowOf(app).nextStartedActivity
        // Coordinates take precedence over the street address, and with the maps package installed
        // the intent names its activity directly instead of going through a chooser.
        assertEquals("https://maps.google.com/maps?daddr=52.1, 21.0", intent.data.toString())
        assertEquals("com.google.android.maps.MapsActivity", intent.component!!.className)
    }

    @Test
    fun anIncompleteAddressIsWrong() {
        // A missing city is refused with the wrong_address toast even though coordinates are
        // given.
        Utils.openNavigation(client("Main", null, 52.1, 0.0), app)
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(app.getString(R.string.wrong_address), toast())
        // A null client starts nothing.
        Utils.openNavigation(null, app)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
