/*
 * Shows the details of one order, read from the fragment arguments or from saved state under the
 * key "bundle_order". onCreateView fills the location, order, delivery, invoice, client, barcode
 * and item sections, then sets the activity's top bar title. initOrderInfo picks which time panels
 * and action buttons appear from the order's status and progress_status, using the order's
 * BistroLocation looked up in the app database. The Finish and Mark buttons call onBackPressed on
 * the activity, then pass currentOrder to callReturn or callMarkReturn, which the host assigns.
 * The binding is valid only between onCreateView and onDestroyView, so refresh works only while
 * the view exists.
 */
package com.lanmevex.lanmevex.fragments

import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.lanmevex.lanmevex.BaseActivity
import com.lanmevex.lanmevex.LanmeVexActivity
import com.lanmevex.lanmevex.LanmeVexApp
import com.lanmevex.lanmevex.R
import com.lanmevex.lanmevex.api.enums.ProgressStatus
import com.lanmevex.lanmevex.api.enums.Status
import com.lanmevex.lanmevex.api.objects.BistroLocation
import com.lanmevex.lanmevex.api.objects.Order
import com.lanmevex.lanmevex.databinding.FragmentOrderDetailsBinding
import com.lanmevex.lanmevex.fragments.adapters.OrderItemViewHelper
import com.lanmevex.lanmevex.utils.Preferences
import com.lanmevex.lanmevex.utils.Utils
import java.text.SimpleDateFormat
import java.util.Locale

class OrderDetailsFragment : Fragment() {

    /**
     * Holds the view binding only while the view exists. The binding getter below throws
     * NullPointerException if it is read after onDestroyView.
     */
    private var _binding: FragmentOrderDetailsBinding? = null
    private val binding get() = _binding!!
    /**
     * Set in onCreateView before any init method runs. onSaveInstanceState writes it back under
     * the same key, so a recreated fragment shows the same order.
     */
    private lateinit var currentOrder: Order
    /**
     * A no-op by default. The host assigns it, and onFinishButtonClick calls it after
     * onBackPressed.
     */
    var callReturn: (Order) -> Unit = {}
    var callMarkReturn: (Order) -> Unit = {}
    /**
     * Formats every time shown on this screen as day-month-year and 24-hour hour:minute in the
     * device locale. One instance is shared by all the date fields.
     */
    private val sdf = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault())

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        _binding = FragmentOrderDetailsBinding.inflate(inflater, container, false)

        // A fresh creation reads the order from arguments, and arguments!! throws if the fragment
        // was added without any. A recreation reads the copy that onSaveInstanceState stored.
        if (savedInstanceState == null) {
            currentOrder = arguments!!.getSerializable("bundle_order") as Order
        } else {
            currentOrder =
                savedInstanceState.getSerializable("bundle_order") as Order
        }

        // Each section method only shows, hides or fills its own views. addOrderItemsToLayout
        // appends rows instead of replacing them, so it runs only here and not from refresh.
        initLocation()
        initOrderInfo()
        initDeliveryInfo()
        initInvoiceInfo()
        initClientInfo()
        initBarcode()
        addOrderItemsToLayout()
        (activity as LanmeVexActivity).changeTopBarToOrderDetails("#" + currentOrder.terminal_short_id + currentOrder.order_no)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to release the view
        // hierarchy.
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("bundle_order", currentOrder)
        super.onSaveInstanceState(outState)
    }

    /**
     * Re-renders only the order-info part from the same currentOrder object. The delivery,
     * invoice, client, barcode and item sections keep what onCreateView set.
     */
    fun refresh() {
        initOrderInfo()
    }

    // Part of screen initialization
    private fun initOrderInfo() {
        // Returns without touching any view when the fragment is detached.
        val activity = activity ?: return

        // Locale.US keeps the digits in ASCII. Id "AB" and number 12 show as "#AB 12".
        binding.orderNo.text = String.format(
            Locale.US,
            "#%s %d",
            currentOrder.terminal_short_id,
            currentOrder.order_no
        )

        // Throws if gross_price_total is null.
        binding.sumValue.setText(Utils.getMoneyString(currentOrder.gross_price_total!!))
        val user = currentOrder.cashier
        binding.cashier.text = user?.fullNameOrEmail

        // The avatar loads only when a path exists. The image URL is the assets URL from
        // preferences with the avatar path appended.
        if (user?.avatar_medium_path != null) {
            val loader = (activity as BaseActivity).imageLoader
            val preferences = Preferences.instance((activity.application as LanmeVexApp))
            loader.displayImage(preferences?.assetsUrl + user.avatar_medium_path, binding.userCashierImage)
        }
        binding.status.text = Utils.getOrderStatusText(currentOrder.status!!, activity)
        // Only a paid order gets the status icon, made visible and tinted green.
        if (currentOrder.status == Status.paid) {
            binding.statusImage.visibility = View.VISIBLE
            binding.statusImage.setColorFilter(
                ContextCompat.getColor(
                    activity.applicationContext,
                    R.color.green
                ), PorterDuff.Mode.SRC_ATOP
            )
        }
        val orderNote = currentOrder.getOrderNote()
        // The note row and its separator appear only when a note exists and its content is not
        // empty.
        if (orderNote != null && !TextUtils.isEmpty(orderNote.content)) {
            binding.currentOrderNote.visibility = View.VISIBLE
            binding.separator2Layout.visibility = View.VISIBLE
            binding.currentOrderNote.text = orderNote.content
        }
        binding.orderCreatedTime.text = Utils.dateFormat(sdf, currentOrder.created_at!!)

        // With no predicted time, the whole predicted-time row is hidden.
        if (currentOrder.predicted_at != null) {
            binding.orderPredictedTime.text = Utils.dateFormat(sdf, currentOrder.predicted_at!!)
        } else {
            binding.orderDialogOpenTimeLayout.visibility = View.GONE
        }
        initPayment()

        // Setting the listeners again on each refresh replaces the earlier ones, so a click fires
        // once.
        binding.buttonFinish.setOnClickListener { onFinishButtonClick() }
        binding.buttonMarkOnTheWay.setOnClickListener { onMarkButtonClick() }

        // select correct location to get information from
        val app = activity.application as LanmeVexApp
        // Linear search for the location whose id matches the order. It stays null when none
        // matches, which turns off the Mark button and the in_progress and enqueued actions below.
        var currentLocation: BistroLocation? = null
        for (loc in app.db.bistroLocationDao().getAll()) {
            if (loc.id == currentOrder.location_id) {
                currentLocation = loc
                break
            }
        }

        // A refunded status takes priority over any progress status. The refund time is read from
        // driver_delivered_at, and the !! throws if that is null.
        if (currentOrder.status == Status.refunded) {
            binding.timeLayout.visibility = View.GONE
            binding.deliveredLayout.visibility = View.GONE
            binding.cancelLayout.visibility = View.GONE
            binding.refundedLayout.visibility = View.VISIBLE
            binding.refundTime.text = Utils.dateFormat(sdf, currentOrder.driver_delivered_at!!)
            binding.buttonFinish.visibility = View.GONE
            binding.buttonMarkOnTheWay.visibility = View.GONE
        } else {
            // Each branch sets the visibility of all four panels, so a refresh after the status
            // changes leaves no earlier panel showing.
            when (currentOrder.progress_status) {
                // For a delivered order, show the delivery time and hide both buttons.
                ProgressStatus.taken -> {
                    binding.timeLayout.visibility = View.GONE
                    binding.refundedLayout.visibility = View.GONE
                    binding.deliveredLayout.visibility = View.VISIBLE
                    binding.cancelLayout.visibility = View.GONE
                    binding.deliveryTime.text =
                        Utils.dateFormat(sdf, currentOrder.driver_delivered_at!!)
                    binding.buttonFinish.visibility = View.GONE
                    binding.buttonMarkOnTheWay.visibility = View.GONE
                }
                // For an order on hold, show the cancel panel with the time and the driver's
                // comment, and hide both buttons.
                ProgressStatus.hold -> {
                    binding.timeLayout.visibility = View.GONE
                    binding.deliveredLayout.visibility = View.GONE
                    binding.refundedLayout.visibility = View.GONE
                    binding.cancelLayout.visibility = View.VISIBLE
                    binding.cancelTime.text =
                        Utils.dateFormat(sdf, currentOrder.driver_delivered_at!!)
                    binding.driverComment.text = currentOrder.driver_comment
                    binding.buttonFinish.visibility = View.GONE
                    binding.buttonMarkOnTheWay.visibility = View.GONE
                }
                // A completed and paid order offers the Select button and turns on the menu's add
                // item. An unpaid completed order hides the time and all actions, and turns the
                // add item off.
                ProgressStatus.completed -> {
                    binding.timeLayout.visibility = View.VISIBLE
                    binding.refundedLayout.visibility = View.GONE
                    binding.deliveredLayout.visibility = View.GONE
                    binding.cancelLayout.visibility = View.GONE
                    if (currentOrder.status == Status.paid) {
                        binding.orderTime.text = Utils.dateFormat(sdf, currentOrder.paid_at!!)
                        binding.buttonFinish.text = getString(R.string.details_select)
                        binding.buttonFinish.visibility = View.VISIBLE
                        binding.buttonMarkOnTheWay.visibility = View.GONE
                        (activity as LanmeVexActivity).menu?.findItem(R.id.action_add)?.isVisible =
                            true
                    } else {
                        binding.timeLayout.visibility = View.GONE
                        binding.buttonFinish.visibility = View.GONE
                        binding.buttonMarkOnTheWay.visibility = View.GONE
                        (activity as LanmeVexActivity).menu?.findItem(R.id.action_add)?.isVisible =
                            false
                    }
                }
                // An order on the way always offers Finish. The Mark button also appears only when
                // the matching location exists and has lanmevex_send_text_messages set.
                ProgressStatus.on_the_way -> {
                    binding.timeLayout.visibility = View.VISIBLE
                    binding.refundedLayout.visibility = View.GONE
                    binding.deliveredLayout.visibility = View.GONE
                    binding.cancelLayout.visibility = View.GONE
                    if (currentOrder.paid_at != null) {
                        binding.orderTime.text = Utils.dateFormat(sdf, currentOrder.paid_at!!)
                    } else {
                        binding.timeLayout.visibility = View.GONE
                    }
                    binding.buttonFinish.text = getString(R.string.details_finish)
                    binding.buttonFinish.visibility = View.VISIBLE
                    if (currentLocation != null && currentLocation.lanmevex_send_text_messages) {
                        binding.buttonMarkOnTheWay.visibility = View.VISIBLE
                    } else {
                        binding.buttonMarkOnTheWay.visibility = View.GONE
                    }
                }
                // Select and the add menu item appear only when all three hold: the order is paid,
                // its location was found, and checkProgressStatus approves the order. In any other
                // case the time and buttons are hidden.
                ProgressStatus.in_progress -> {
                    binding.timeLayout.visibility = View.VISIBLE
                    binding.refundedLayout.visibility = View.GONE
                    binding.deliveredLayout.visibility = View.GONE
                    binding.cancelLayout.visibility = View.GONE
                    if (currentOrder.status == Status.paid && currentLocation != null && currentLocation.checkProgressStatus(
                            currentOrder
                        )
                    ) {
                        binding.orderTime.text = Utils.dateFormat(sdf, currentOrder.paid_at!!)
                        binding.buttonFinish.text = getString(R.string.details_select)
                        binding.buttonFinish.visibility = View.VISIBLE
                        binding.buttonMarkOnTheWay.visibility = View.GONE
                        (activity as LanmeVexActivity).menu?.findItem(R.id.action_add)?.isVisible =
                            true
                    } else {
                        binding.timeLayout.visibility = View.GONE
                        binding.buttonFinish.visibility = View.GONE
                        binding.buttonMarkOnTheWay.visibility = View.GONE
                        (activity as LanmeVexActivity).menu?.findItem(R.id.action_add)?.isVisible =
                            false
                    }
                }
                // Same rule as in_progress: paid, location found, and checkProgressStatus true.
                ProgressStatus.enqueued -> {
                    binding.timeLayout.visibility = View.VISIBLE
                    binding.refundedLayout.visibility = View.GONE
                    binding.deliveredLayout.visibility = View.GONE
                    binding.cancelLayout.visibility = View.GONE
                    if (currentOrder.status == Status.paid && currentLocation != null && currentLocation.checkProgressStatus(
                            currentOrder
                        )
                    ) {
                        binding.orderTime.text = Utils.dateFormat(sdf, currentOrder.paid_at!!)
                        binding.buttonFinish.text = getString(R.string.details_select)
                        binding.buttonFinish.visibility = View.VISIBLE
                        binding.buttonMarkOnTheWay.visibility = View.GONE
                        (activity as LanmeVexActivity).menu?.findItem(R.id.action_add)?.isVisible =
                            true
                    } else {
                        binding.timeLayout.visibility = View.GONE
                        binding.buttonFinish.visibility = View.GONE
                        binding.buttonMarkOnTheWay.visibility = View.GONE
                        (activity as LanmeVexActivity).menu?.findItem(R.id.action_add)?.isVisible =
                            false
                    }
                }
                else -> {
                    // Reached for any other progress status, including null. It shows the paid
                    // time when one exists and offers no buttons.
                    binding.timeLayout.visibility = View.VISIBLE
                    binding.refundedLayout.visibility = View.GONE
                    binding.deliveredLayout.visibility = View.GONE
                    binding.cancelLayout.visibility = View.GONE
                    if (currentOrder.paid_at != null) {
                        binding.orderTime.text = Utils.dateFormat(sdf, currentOrder.paid_at!!)
                    } else {
                        binding.timeLayout.visibility = View.GONE
                    }
                    binding.buttonFinish.visibility = View.GONE
                    binding.buttonMarkOnTheWay.visibility = View.GONE
                }
            }
        }
    }

    fun onFinishButtonClick() {
        // Pops this screen first, then hands the order to the host. The callback runs even though
        // this fragment is leaving.
        val activity = activity ?: return
        activity.onBackPressed()
        callReturn(currentOrder)
    }

    private fun onMarkButtonClick() {
        val activity = activity ?: return
        activity.onBackPressed()
        callMarkReturn(currentOrder)
    }

    /**
     * Wired to the delivery address in initDeliveryInfo. It opens navigation toward the order's
     * recipient.
     */
    fun onNavigateButtonClick() {
        val activity = activity ?: return
        Utils.openNavigation(currentOrder.getOrderRecipient(), activity)
    }

    fun onPhoneButtonClick() {
        try {
            // The field holds the placeholder text when the recipient has no phone, so the dialer
            // opens only for a recipient with a phone.
            if (currentOrder.getOrderRecipient()?.hasPhone() == true) {
                val dialIntent = Intent(Intent.ACTION_DIAL)
                // The number is taken from the displayed text, which initDeliveryInfo filled with
                // the recipient's phone. Any failure, such as no app handling ACTION_DIAL, is
                // logged instead of thrown.
                dialIntent.data = Uri.parse("tel:" + binding.clientDeliveryPhone.text)
                startActivity(dialIntent)
            }
        } catch (ex: Exception) {
            Log.e("Phone Button", ex.toString(), ex)
        }
    }

    // Payment section
    private fun initPayment() {
        // The label stays empty when there are no payments or when no type string is returned.
        // payments!! throws if the list is null.
        val paymentLabel = StringBuilder()
        if (currentOrder.payments!!.isNotEmpty()) {
            val paymentTypeString = Utils.getPaymentTypeString(currentOrder)
            if (paymentTypeString != null) {
                paymentLabel.append(paymentTypeString)
            }
        }
        binding.payment.text = paymentLabel.toString()
    }

    private fun addOrderItemsToLayout() {
        val activity = activity ?: return
        val orderItemViewHelpers = OrderItemViewHelper(activity, currentOrder)
        // Appends one row for each index the helper reports, in order.
        for (i in 0 until orderItemViewHelpers.getCount()) {
            binding.orderDetailsTableLayout.addView(orderItemViewHelpers.getView(i))
        }
    }

    private fun initLocation() {
        val activity = activity ?: return

        val app = activity.application as LanmeVexApp
        val currentLocations = app.db.bistroLocationDao().getAll()
        // The location row appears whenever the count is not exactly one, zero included. With
        // three locations, it shows the name of the one matching location_id, or empty text if
        // none matches.
        if (currentLocations.size != 1) {
            binding.location.text = currentLocations.firstOrNull { it.id == currentOrder.location_id }?.name
            binding.locationLayout.visibility = View.VISIBLE
            binding.separatorLocation.visibility = View.VISIBLE
        } else {
            binding.locationLayout.visibility = View.GONE
            binding.separatorLocation.visibility = View.GONE
        }
    }

    private fun initDeliveryInfo() {
        // The delivery section is shown only when the order has a recipient. Each missing field
        // shows the clients_data_empty text.
        val recipient = currentOrder.getOrderRecipient()
        if (recipient != null) {
            binding.deliveryContainer.visibility = View.VISIBLE
            binding.clientNameDelivery.text =
                if (!recipient.hasName()) getString(R.string.clients_data_empty) else recipient.name
            binding.clientDeliveryPhone.text =
                if (!recipient.hasPhone()) getString(R.string.clients_data_empty) else recipient.phone
            binding.clientDeliveryPhone.setOnClickListener { onPhoneButtonClick() }
            binding.clientDeliveryAddress.setOnClickListener { onNavigateButtonClick() }

            // Each present part is followed by a space. A street "S" and a city "C" give "S C ",
            // and with neither part the placeholder is shown.
            if (recipient.hasStreet() || recipient.hasCity()) {
                binding.clientDeliveryAddress.text = String.format(
                    "%s%s",
                    if (!recipient.hasStreet()) "" else recipient.getFullStreet() + " ",
                    if (!recipient.hasCity()) "" else recipient.city + " "
                )
            } else {
                binding.clientDeliveryAddress.text = getString(R.string.clients_data_empty)
            }

            // With no note, both the note and its label are hidden. Nothing in this class shows
            // them again.
            if (recipient.hasNote()) {
                binding.clientDeliveryNote.text = recipient.note
            } else {
                binding.clientDeliveryNote.visibility = View.GONE
                binding.clientDeliveryNoteLabel.visibility = View.GONE
            }
        } else {
            binding.deliveryContainer.visibility = View.GONE
        }
    }

    private fun initBarcode() {
        val barcode = currentOrder.barcode
        // The barcode row and its separator view6 are shown only when a barcode exists.
        if (barcode != null) {
            binding.layoutBarcode.visibility = View.VISIBLE
            binding.view6.visibility = View.VISIBLE
            binding.barcode.text = barcode
        } else {
            binding.layoutBarcode.visibility = View.GONE
            binding.view6.visibility = View.GONE
        }
    }

    // Invoice info section
    private fun initInvoiceInfo() {
        // The invoice section and its separator view4 appear only when the order has invoice data.
        val invoice = currentOrder.getOrderInvoice()
        if (invoice != null) {
            binding.invoiceContainer.visibility = View.VISIBLE
            binding.view4.visibility = View.VISIBLE
            binding.clientNameInvoice.text =
                if (!invoice.hasName()) getString(R.string.clients_data_empty) else invoice.name
            binding.clientNipInvoice.text =
                if (!invoice.hasNip()) getString(R.string.clients_data_empty) else invoice.nip

            // Street, postal code and city are joined with a trailing space after each present
            // part. A postal code "P" alone gives "P ".
            if (invoice.hasStreet() || invoice.hasPostalCode() || invoice.hasCity()) {
                binding.clientAdressInvoice.text = String.format(
                    "%s%s%s",
                    if (!invoice.hasStreet()) "" else invoice.getFullStreet() + " ",
                    if (!invoice.hasPostalCode()) "" else invoice.post_code + " ",
                    if (!invoice.hasCity()) "" else invoice.city + " "
                )
            } else {
                binding.clientAdressInvoice.text = getString(R.string.clients_data_empty)
            }
        } else {
            binding.invoiceContainer.visibility = View.GONE
            binding.view4.visibility = View.GONE
        }
    }

    // Client info section
    private fun initClientInfo() {
        // The client section and its separator view5 appear only when the order has client data.
        // Each missing field shows the clients_data_empty text.
        val client = currentOrder.getOrderClient()
        if (client != null) {
            binding.clientContainer.visibility = View.VISIBLE
            binding.view5.visibility = View.VISIBLE
            binding.clientName.text =
                if (!client.hasName()) getString(R.string.clients_data_empty) else client.name
            binding.clientNip.text =
                if (!client.hasNip()) getString(R.string.clients_data_empty) else client.nip
            binding.clientPhone.text =
                if (!client.hasPhone()) getString(R.string.clients_data_empty) else client.phone
            binding.clientEmail.text =
                if (!client.hasEmail()) getString(R.string.clients_data_empty) else client.email

            // Built the same way as the invoice address: each present part is followed by a space,
            // and with no part at all the placeholder is shown.
            if (client.hasStreet() || client.hasPostalCode() || client.hasCity()) {
                binding.clientAdress.text = String.format(
                    "%s%s%s",
                    if (!client.hasStreet()) "" else client.getFullStreet() + " ",
                    if (!client.hasPostalCode()) "" else client.post_code + " ",
                    if (!client.hasCity()) "" else client.city + " "
                )
            } else {
                binding.clientAdress.text = getString(R.string.clients_data_empty)
            }

            binding.clientsInfoNote.text =
                if (!client.hasNote()) getString(R.string.clients_data_empty) else client.note
        } else {
            binding.clientContainer.visibility = View.GONE
            binding.view5.visibility = View.GONE
        }
    }
}
