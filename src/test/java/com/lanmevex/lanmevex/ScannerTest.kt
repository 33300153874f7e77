package com.lanmevex.lanmevex

import android.widget.TextView
import com.lanmevex.lanmevex.api.Service
import com.lanmevex.lanmevex.dialogs.FinishDeliveryDialogFragment
import com.lanmevex.lanmevex.fragments.ScannerFragment
import me.dm7.barcodescanner.zbar.Result
import me.dm7.barcodescanner.zbar.ZBarScannerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.UUID

class ScannerTest : AppTest() {

    private fun scan(activity: LanmeVexActivity, code: String) {
        activity.onOptionsItemSelected(activity.menu!!.findItem(R.id.action_scan))
        idle()
        val scanner = activity.supportFragmentManager.findFragmentById(R.id.frame) as ScannerFragment
        assertTrue(scanner.requireView().findViewById<android.widget.FrameLayout>(R.id.layout).getChildAt(0) is ZBarScannerView)
        scanner.handleResult(Result().apply { contents = code })
        idle()
    }

    @Test
    fun aScannedCodeSelectsTheOpenOrder() {
        backend.addOrder(downtown, 1, 20.0)
        anchor(downtown)
        val activity = mainScreen()
        val openList = tab(activity, 0)
        scan(activity, "B00001")
        assertEquals(app.getString(R.string.order_added_to_delivery, "#K1"), toast())
        assertEquals("Orders: 1", openList.requireView().findViewById<TextView>(R.id.orders_count).text.toString())
        scan(activity, "NOPE")
        assertEquals(app.getString(R.string.error_order_not_found), toast())
    }

    @Test
    fun aScannedCodeOnTheCurrentTabFinishesTheOrder() {
        backend.addOrder(downtown, 1, 20.0)
        anchor(downtown)
        Service.instance.startDelivery(app, mapOf(downtown.id to listOf(UUID.fromString(order(1).getString("id")))), null, null, {})
        idle()
        val activity = mainScreen()
        tab(activity, 1)
        scan(activity, "B00001")
        assertTrue(activity.supportFragmentManager.fragments.any { it is FinishDeliveryDialogFragment })
    }
}
