/*
 * Shows a confirmation dialog for one order that marks it on the way on request, or by itself when
 * a short countdown on the mark button ends. The caller must assign order and refresh before
 * showing it. The timer, the mark button and the cancel button all lead to the countdownStopped
 * flag, so only the first of them decides the outcome. mark() sends the order id, recipient phone,
 * location id and last known location to Service. The success callback flags the order, closes the
 * dialog and calls refresh. The failure callback clears the flag and also calls refresh.
 */
package com.lanmevex.lanmevex.dialogs

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.lanmevex.lanmevex.BaseActivity
import com.lanmevex.lanmevex.LanmeVexApp
import com.lanmevex.lanmevex.R
import com.lanmevex.lanmevex.api.Service
import com.lanmevex.lanmevex.api.objects.Order
import com.lanmevex.lanmevex.databinding.DialogMarkOrderOnTheWayBinding
import com.lanmevex.lanmevex.utils.LocationUtils
import com.lanmevex.lanmevex.utils.SyncFailure
import com.lanmevex.lanmevex.utils.Utils
import java.util.Locale

class MarkOrderOnTheWayDialogFragment : DialogFragment() {

    private var _binding: DialogMarkOrderOnTheWayBinding? = null
    /**
     * Set by cancel() and mark(). cancel() does not stop the timer, so onFinish reads this flag so
     * it does not mark an order the user already dismissed.
     */
    private var countdownStopped = false
    private val binding get() = _binding!!

    lateinit var order: Order
    lateinit var refresh: () -> Unit
    /**
     * Total countdown in milliseconds; with the 1000 ms tick interval the label shows 2100 / 1000
     * = 2 and then 1 before onFinish fires.
     */
    val scannerCountdown: Long = 2100

    // Marks the order automatically when the countdown runs out, unless the user acted first
    private val countDownTimer = object : CountDownTimer(scannerCountdown, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            // The timer keeps running after the dialog is dismissed, so the binding is touched
            // only while the fragment is attached and its activity is alive.
            if (!isDetached && isAdded && activity != null && !activity!!.isDestroyed) {
                binding.apply {
                    // Integer division truncates the remaining time to whole seconds, for example
                    // 1100 ms shows as (1).
                    binding.buttonMark.text = String.format(
                        Locale.getDefault(), "%s (%d)", getString(R.string.mark_order_on_the_way_start),
                        millisUntilFinished / 1000
                    )
                }
            }
        }

        override fun onFinish() {
            if (!isDetached && isAdded && activity != null && !activity!!.isDestroyed) {
                binding.apply {
                    binding.buttonMark.text = getString(R.string.mark_order_on_the_way_start)
                    if (!countdownStopped) mark()
                }
            }
        }
    }

    private val callBackFailure: (SyncFailure) -> Unit = { failure ->
        if (isAdded) {
            Utils.hideLoader(binding.progress.progressLayout)
            BaseActivity.callBack(failure)
            // A failed request leaves the order not on the way, so the caller's refresh shows it
            // unmarked.
            order.marked_on_the_way=false
            refresh()
        }
    }

    private val callBack: () -> Unit = {
        if (isAdded) {
            order.marked_on_the_way = true
            dismissAllowingStateLoss()
            refresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = DialogMarkOrderOnTheWayBinding.inflate(inflater, container, false)

        // Without an order nothing can be marked, so the dialog closes at once and returns the
        // root without starting the timer or wiring the buttons.
        if (!this::order.isInitialized) {
            dismissAllowingStateLoss()
            return binding.root
        }

        dialog?.window?.setBackgroundDrawableResource(R.color.transparent_background)

        Utils.hideLoader(binding.progress.progressLayout)

        // The countdown starts only after the order check passes.
        countDownTimer.start()

        binding.cancel.setOnClickListener { cancel() }

        binding.buttonMark.setOnClickListener {
            mark()
        }
        return binding.root
    }

    private fun cancel() {
        countdownStopped = true
        dismissAllowingStateLoss()
    }

    private fun mark() {
        // The flag is set and the timer cancelled first, so a later onFinish cannot send a second
        // request.
        countdownStopped = true
        countDownTimer.cancel()
        Utils.showLoader(binding.progress.progressLayout)
        val recipient = order.getOrderRecipient()

        Service.instance.markOrderOnTheWay(
            activity?.application as LanmeVexApp,
            order.id.toString(),
            recipient?.phone,
            order.location_id.toString(),
            LocationUtils.lastLocationJSON(),
            callBack,
            callBackFailure
        )
    }
}
