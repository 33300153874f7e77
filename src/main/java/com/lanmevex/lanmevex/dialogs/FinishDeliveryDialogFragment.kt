/*
 * Dialog that closes out the delivery of one order, either as delivered (optionally with a new
 * payment type) or as not delivered with a required comment. The caller must assign order and
 * handleResponse before the view is created. onCreateView fills the title, price and a
 * payment-type spinner backed by map. The OK button then runs start, which sends one of three
 * Service requests. On success, handleResponse gets the raw response with hold or taken before the
 * dialog hides its loader and dismisses. On failure, the error goes to callBackFailure.
 */
package com.lanmevex.lanmevex.dialogs

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.DialogFragment
import com.lanmevex.lanmevex.BaseActivity
import com.lanmevex.lanmevex.LanmeVexApp
import com.lanmevex.lanmevex.R
import com.lanmevex.lanmevex.api.Service
import com.lanmevex.lanmevex.api.enums.DeliveryStatus
import com.lanmevex.lanmevex.api.objects.Order
import com.lanmevex.lanmevex.databinding.DialogFinishDeliveryBinding
import com.lanmevex.lanmevex.utils.BistroToast
import com.lanmevex.lanmevex.utils.LocationUtils
import com.lanmevex.lanmevex.utils.SyncFailure
import com.lanmevex.lanmevex.utils.Utils

class FinishDeliveryDialogFragment : DialogFragment()  {
    private var _binding: DialogFinishDeliveryBinding? = null
    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    /**
     * Keys are payment-type codes sent to the server and values are spinner labels. Spinner
     * positions index into map.keys, so both rely on the insertion order that mutableMapOf keeps.
     */
    lateinit var map: MutableMap<String, String>
    lateinit var order: Order
    lateinit var handleResponse: (response: String, order: Order, status: DeliveryStatus) -> Unit
    /**
     * Shared by all three requests: it hides the loader, then forwards the failure to the
     * activity-wide handler.
     */
    private val callBackFailure: (SyncFailure) -> Unit =
            { failure ->
                Utils.hideLoader(binding.progress.progressLayout)
                BaseActivity.callBack.invoke(failure)
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = DialogFinishDeliveryBinding.inflate(inflater, container, false)
        // don't work with process death
        if (!this::order.isInitialized) {
            dismissAllowingStateLoss()
            return binding.root
        }
        // For example, with the label "Order", a terminal id "A3" and order number 17, the title
        // reads "Order #A3 17".
        binding.title.text = String.format(
            "%s #%s %d",
            getString(R.string.order),
            order.terminal_short_id,
            order.order_no
        )
        // Uses the default locale, so 12.5 shows as "12.50" or "12,50".
        binding.price.text = String.format("%.2f", order.gross_price_total)
        // A checked box means "not delivered", which requires the comment field.
        binding.checkbox.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                binding.commentLayout.visibility = View.VISIBLE
            } else {
                binding.commentLayout.visibility = View.GONE
            }
        }
        // cash and credit_card always hold positions 0 and 1.
        map = mutableMapOf(
            Pair(
                "cash",
                getString(R.string.payment_type_cash)
            ),
            Pair(
                "credit_card",
                getString(R.string.payment_type_credit_card)
            )
        )
        // Appends the first payment's type only when both its code and its name are present and
        // the code is new. For example, "voucher" becomes position 2.
        order.payments?.let {
            if (it.isNotEmpty()) {
                if (it.first().payment_type != null) {
                    if (it.first().payment_method_name != null) {
                        if (!map.containsKey(it.first().payment_type)) {
                            map[it.first().payment_type!!] = it.first().payment_method_name!!
                        }
                    }
                }
            }
        }
        // Without an attached activity, the view is returned with no spinner data and no button
        // listeners.
        val adapter = activity?.let {
            ArrayAdapter(
                it,
                R.layout.spinner_item,
                android.R.id.text1,
                map.values.toMutableList()
            )
        } ?: return binding.root
        adapter.setDropDownViewResource(R.layout.spinner_dropdown)
        binding.spinner.adapter = adapter
        // indexOf gives -1 when there are no payments or the type is null, so position 0 (cash) is
        // preselected.
        val index = map.keys.indexOf(
            order.payments?.firstOrNull()?.payment_type
        )
        binding.spinner.setSelection(
            if (index > -1) {
                index
            } else {
                0
            }
        )
        // With several payments the spinner is hidden and keeps its preselected position. start
        // therefore sees no change and sends a plain deliverOrder.
        if (order.payments != null && order.payments!!.size > 1) {
            binding.multi.visibility = View.VISIBLE
            binding.spinner.visibility = View.GONE
        }
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent_background)
        Utils.hideLoader(binding.progress.progressLayout)
        binding.cancel.setOnClickListener {
            cancel()
        }
        binding.ok.setOnClickListener {
            start()
        }
        return binding.root
    }

    private fun cancel() {
        dismissAllowingStateLoss()
    }

    private fun start() {
        if (binding.checkbox.isChecked) {
            // A blank or whitespace-only comment only shows a warning; no request is sent.
            if (TextUtils.isEmpty(binding.comment.text)
                || binding.comment.text!!.trim().isEmpty()
            ) {
                (activity as BaseActivity).createToast(
                    R.string.finish_dialog_client_not_delivered_error,
                    BistroToast.TYPE_WARN
                )
                return
            }
            Utils.showLoader(binding.progress.progressLayout)
            // A not-delivered order is reported with the comment and the last known location, then
            // handed back with status hold.
            Service.instance.notDeliverOrder(
                (activity?.application as LanmeVexApp),
                order.id.toString(),
                order.location_id.toString(),
                binding.comment.text.toString(),
                LocationUtils.lastLocationJSON(),
                { response ->
                    handleResponse.invoke(response, order, DeliveryStatus.hold)
                    Utils.hideLoader(binding.progress.progressLayout)
                    // A dialog left behind by a recreated activity has no fragment manager to
                    // dismiss it.
                    if (isAdded) dismissAllowingStateLoss()
                },
                callBackFailure
            )
        } else {
            // Repeats the preselection lookup from onCreateView to detect a user change. For
            // example, with first payment "credit_card" the value is 1, and picking position 0
            // sends "cash".
            val index = map.keys.indexOf(
                order.payments?.firstOrNull()?.payment_type
            )
            val oldType = if (index == -1) {
                0
            } else {
                index
            }
            Utils.showLoader(binding.progress.progressLayout)
            if (oldType != binding.spinner.selectedItemPosition) {
                // The map key at the selected position is sent as the new payment type.
                Service.instance.deliverOrderAndChangePaymentType(
                    (activity?.application as LanmeVexApp),
                    order.id.toString(),
                    order.location_id.toString(),
                    map.keys.elementAt(binding.spinner.selectedItemPosition),
                    LocationUtils.lastLocationJSON(),
                    { response ->
                        handleResponse.invoke(response, order, DeliveryStatus.taken)
                        Utils.hideLoader(binding.progress.progressLayout)
                        if (isAdded) dismissAllowingStateLoss()
                    },
                    callBackFailure
                )
            } else {
                // When the selection is unchanged, the order is marked delivered without touching
                // its payment type.
                Service.instance.deliverOrder(
                    (activity?.application as LanmeVexApp),
                    order.id.toString(),
                    order.location_id.toString(),
                    LocationUtils.lastLocationJSON(),
                    { response ->
                        handleResponse.invoke(response, order, DeliveryStatus.taken)
                        Utils.hideLoader(binding.progress.progressLayout)
                        if (isAdded) dismissAllowingStateLoss()
                    },
                    callBackFailure
                )
            }

        }
    }
}
