/*
 * Drives the barcode scanner screen. The scan menu action places a ScannerFragment in R.id.frame,
 * and scan() hands it a ZBar Result with a given code as if the camera had read it. The tests
 * check that a code on the open list selects the matching order and that an unknown code shows a
 * not-found toast. They also check that a code on the current tab opens the finish dialog, that
 * leaving the scanner reloads the orders, and that pausing keeps the camera preview stopped.
 */
package com.lanmevex.lanmevex

import android.widget.TextView
import com.lanmevex.lanmevex.api.Service
import com.lanmevex.lanmevex.dialogs.FinishDeliveryDialogFragment
import com.lanmevex.lanmevex.fragments.ScannerFragment
import me.dm7.barcodescanner.zbar.Result
import me.dm7.barcodescanner.zbar.ZBarScannerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import java.util.UUID

class ScannerTest : AppTest() {

    private fun openScanner(activity: LanmeVexActivity): ZBarScannerView {
        activity.onOptionsItemSelected(activity.menu!!.findItem(R.id.action_scan))
        idle()
        val scanner = activity.supportFragmentManager.findFragmentById(R.id.frame) as ScannerFragment
        // The scanner view is the first child of the fragment's layout; it is returned for the
        // test that inspects its camera.
        return scanner.requireView().findViewById<android.widget.FrameLayout>(R.id.layout).getChildAt(0) as ZBarScannerView
    }

    private fun scan(activity: LanmeVexActivity, code: String) {
        openScanner(activity)
        (activity.supportFragmentManager.findFragmentById(R.id.frame) as ScannerFragment).handleResult(Result().apply { contents = code })
        idle()
    }

    @Test
    fun aScannedCodeSelectsTheOpenOrder() {
        backend.addOrder(downtown, 1, 20.0)
        anchor(downtown)
        val activity = mainScreen()
        val openList = tab(activity, 0)
        // B00001 is the barcode addOrder gives order 1, so the scan selects it and the toast names
        // it #K1.
        scan(activity, "B00001")
        assertEquals(app.getString(R.string.order_added_to_delivery, "#K1"), toast())
        assertEquals("Orders: 1", openList.requireView().findViewById<TextView>(R.id.orders_count).text.toString())
        // No seeded order has the barcode NOPE, so the toast reports that the order was not found.
        scan(activity, "NOPE")
        assertEquals(app.getString(R.string.error_order_not_found), toast())
    }

    @Test
    fun aScannedCodeOnTheCurrentTabFinishesTheOrder() {
        backend.addOrder(downtown, 1, 20.0)
        anchor(downtown)
        // The order is first put on a delivery through the service; the backend marks it
        // on_the_way, so it belongs on tab 1.
        Service.instance.startDelivery(app, mapOf(downtown.id to listOf(UUID.fromString(order(1).getString("id")))), null, null, {})
        idle()
        val activity = mainScreen()
        tab(activity, 1)
        scan(activity, "B00001")
        assertTrue(activity.supportFragmentManager.fragments.any { it is FinishDeliveryDialogFragment })
    }

    @Test
    fun closingTheScannerRefreshesTheCurrentList() {
        anchor(downtown)
        val activity = mainScreen()
        tab(activity, 1)
        openScanner(activity)
        // GET orders requests are counted before and after backing out of the scanner; exactly one
        // more means exactly one reload.
        val before = backend.requests.count { it == "GET orders" }
        activity.onBackPressed()
        idle()
        assertEquals(before + 1, backend.requests.count { it == "GET orders" })
    }

    @Test
    fun aPausedScannerKeepsItsPreviewStopped() {
        // Registers camera 0 with Robolectric's camera shadow so the scanner has a camera to open.
        ShadowCamera.addCameraInfo(0, android.hardware.Camera.CameraInfo())
        anchor(downtown)
        val view = openScanner(mainScreen())
        screen.pause()
        idle(2)
        // The camera is reached by reflection through BarcodeScannerView's private mCameraWrapper
        // field, so renaming that field in the library breaks this test.
        val wrapper = me.dm7.barcodescanner.core.BarcodeScannerView::class.java.getDeclaredField("mCameraWrapper")
            .apply { isAccessible = true }.get(view) as me.dm7.barcodescanner.core.CameraWrapper
        assertFalse(shadowOf(wrapper.mCamera).isPreviewing)
    }
}
