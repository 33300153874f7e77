/*
 * Collects stateless helpers for the app's screens: parsing and reformatting UTC timestamps,
 * formatting money to two decimals, turning order statuses and payments into display text,
 * launching map navigation for a client, and starting or stopping a frame-animated loader. Date
 * helpers share the two formatter fields in the companion object, so every caller uses the same
 * instances. Navigation checks that the maps package is installed before it checks that it is
 * enabled. showLoader and hideLoader expect the same loader view layout.
 */
package com.lanmevex.lanmevex.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.lanmevex.lanmevex.R
import com.lanmevex.lanmevex.api.enums.ProgressStatus
import com.lanmevex.lanmevex.api.enums.Status
import com.lanmevex.lanmevex.api.objects.Order
import com.lanmevex.lanmevex.api.objects.OrderClient
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.pow
import kotlin.math.roundToInt

class Utils private constructor() {
    companion object {

        /**
         * Parses and formats timestamps with milliseconds and a literal trailing Z, read as UTC
         * because the formatter's zone is set to UTC.
         */
        val DEFAULT_DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).also {
            it.timeZone = TimeZone.getTimeZone("UTC")
        }
        /**
         * No time zone is set here, so times are shown in the device's default zone.
         */
        val HOUR_FORMAT = SimpleDateFormat("HH:mm:ss", Locale.US)

        /**
         * Combines parsing with DEFAULT_DATE_FORMAT and output with the given formatter. For
         * example, passing HOUR_FORMAT turns a UTC timestamp into the local clock time.
         */
        fun dateFormat(sdf: SimpleDateFormat, date: String): String {
            return sdf.format(getDateFromString(date))
        }

        /**
         * Returns the current time when the input is null or when parse returns null. Text that
         * does not match the pattern makes parse throw a ParseException, which this method does
         * not catch.
         */
        fun getDateFromString(date: String?): Date {
            return if (date != null) {
                DEFAULT_DATE_FORMAT.parse(date) ?: Date()
            } else {
                Date()
            }
        }


        /**
         * Builds two newline-terminated lines, the SDK level and the zone text from getTimeZone.
         */
        fun configBuilder(): String {
            val sb: StringBuilder = StringBuilder()
            sb.append("API_LEVEL ${Build.VERSION.SDK_INT}\n")
            sb.append("TIME_ZONE ${getTimeZone()}\n")
            return sb.toString()
        }

        /**
         * The Calendar's GMT zone does not change the output, because the "Z" formatter writes the
         * offset of the device's default zone. An offset of "+0200" becomes "+02:00" and is
         * appended directly to the zone id, with no separator.
         */
        private fun getTimeZone(): String {
            val sb: StringBuilder = StringBuilder()

            //Add zone
            val now = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault()).time
            val dateFormat = SimpleDateFormat("Z", Locale.getDefault())
            val offset: String = dateFormat.format(now)
            val colon = offset.substring(0, 3) + ":" + offset.substring(3, 5)

            sb.append(
                TimeZone.getDefault().id + colon
            )
            return sb.toString()
        }

        /**
         * The when has no else branch, so each Status value must map to a string resource.
         */
        fun getOrderStatusText(status: Status, context: Context): String {
            return when (status) {
                Status.open -> context.getString(R.string.order_status_open)
                Status.paid -> context.getString(R.string.order_status_paid)
                Status.refunded -> context.getString(R.string.order_status_refunded)
                Status.rejected -> context.getString(R.string.order_status_rejected)
                Status.deposit -> context.getString(R.string.order_status_deposit)
                Status.deposit_cancelled -> context.getString(R.string.order_status_deposit_cancelled)
            }
        }

        /**
         * Rounds first, then prints exactly two decimals using the default locale. The decimal
         * separator therefore follows the device, for example "1,24" instead of "1.24".
         */
        fun getMoneyString(amount: Double): String {
            return String.format(
                Locale.getDefault(),
                "%.2f",
                round(
                    amount
                )
            )
        }

        fun round(x: Double): Double {
            val decimalPlaces = 2.0
            // Two decimal places give a factor of 100.
            val factor = 10.0.pow(decimalPlaces).toLong().toDouble()

            //round to certain digits to get a number without repeating digits and than round
            return (x * factor).roundToInt().toDouble() / factor
        }

        /**
         * Returns null when the order has no payments. One payment gives "Name(12.50)", and
         * several are joined with newlines, one per line. payments is asserted non-null, and each
         * subtotal_amount must be present.
         */
        fun getPaymentTypeString(order: Order): String? {
            var text: String? = null
            if (order.payments!!.size == 1) {
                for (payment in order.payments) {
                    text =
                        payment.payment_method_name.toString() + "(" + getMoneyString(payment.subtotal_amount!!) + ")"
                    break
                }
            } else if (order.payments.size > 1) {
                val paymentMethods = StringBuilder()
                for (payment in order.payments) {
                    if (paymentMethods.isNotEmpty()) {
                        paymentMethods.append("\n")
                    }
                    paymentMethods.append(payment.payment_method_name)
                        .append("(").append(getMoneyString(payment.subtotal_amount!!)).append(")")
                }
                text = paymentMethods.toString()
            }
            return text
        }

        /**
         * Package lookup throws NameNotFoundException when the package is absent, so a missing
         * package is reported as false.
         */
        private fun isMapPackageInstalled(context: Context): Boolean {
            val pm = context.packageManager
            try {
                pm.getPackageInfo("com.google.android.apps.maps", PackageManager.GET_ACTIVITIES)
                return true
            } catch (ignored: PackageManager.NameNotFoundException) {
            }
            return false
        }

        /**
         * getApplicationInfo throws if the package is absent. The callers rely on &&
         * short-circuiting to call this only after isMapPackageInstalled has returned true.
         */
        private fun isMapApplicationEnabled(context: Context): Boolean {
            val mapPackageInfo =
                context.packageManager.getApplicationInfo("com.google.android.apps.maps", 0)
            return mapPackageInfo.enabled
        }

        /**
         * A null client does nothing. Coordinates are preferred over a street address, and a toast
         * is shown only when neither is complete.
         */
        fun openNavigation(selectedClient: OrderClient?, context: Context) {
            if (selectedClient != null) {
                if (selectedClient.hasLatitude() && selectedClient.hasLongitude()) {
                    val latitude = selectedClient.latitude
                    val longitude = selectedClient.longitude
                    val uri =
                        "https://maps.google.com/maps?daddr=" + latitude + ", " + longitude
                    val intent =
                        Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // When the maps app is usable, the intent targets its activity directly.
                    // Otherwise a chooser lets the user pick any app that handles the link.
                    if (isMapPackageInstalled(context) && isMapApplicationEnabled(context)) {
                        intent.setClassName(
                            "com.google.android.apps.maps",
                            "com.google.android.maps.MapsActivity"
                        )
                        context.startActivity(intent)
                    } else {
                        val chooser =
                            Intent.createChooser(intent, context.getString(R.string.select_an_app))
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(chooser)
                    }
                } else if (selectedClient.hasCity() && selectedClient.hasStreet()) {
                    // The building number is added after the street only when one is present. For
                    // example, "Main St" with number 5 in "Town" becomes "Main St 5,Town".
                    // Characters with a meaning in a URL, such as # or &, are encoded.
                    val uri = "https://maps.google.com/maps?daddr=" + Uri.encode(selectedClient.street + (if (selectedClient.hasBuildingNo()) " " + selectedClient.building_number else "") + "," + selectedClient.city, " ,")
                    val intent =
                        Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    if (isMapPackageInstalled(context) && isMapApplicationEnabled(context)) {
                        intent.setClassName(
                            "com.google.android.apps.maps",
                            "com.google.android.maps.MapsActivity"
                        )
                        context.startActivity(intent)
                    } else {
                        val chooser =
                            Intent.createChooser(intent, context.getString(R.string.select_an_app))
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(chooser)
                    }
                } else {
                    Toast.makeText(context, R.string.wrong_address, Toast.LENGTH_LONG).show()
                }
            }
        }


        /**
         * The view must contain an ImageView with id progress_view whose drawable is an
         * AnimationDrawable, or the cast throws. Visibility is set first so the animation runs on
         * a shown view.
         */
        fun showLoader(view: View) {
            view.visibility = View.VISIBLE
            val imageView = view.findViewById<ImageView>(R.id.progress_view)
            val frameAnimation: AnimationDrawable = imageView.drawable as AnimationDrawable
            frameAnimation.start()
        }

        fun hideLoader(view: View) {
            // GONE also removes the loader from the layout. The animation is then stopped so it
            // does not keep running while hidden.
            view.visibility = View.GONE
            val imageView = view.findViewById<ImageView>(R.id.progress_view)
            val frameAnimation: AnimationDrawable = imageView.drawable as AnimationDrawable
            frameAnimation.stop()
        }

        /**
         * Reports whether the given status string counts as reaching progressStatus. For example,
         * "enqueued" passes for both enqueued and in_progress, "in_progress" passes only for
         * in_progress, and completed accepts any string.
         */
        fun checkProgressStatus(
            progressStatus: ProgressStatus,
            lanmevex_take_order_status: String
        ): Boolean {
            return when (progressStatus) {
                ProgressStatus.enqueued -> lanmevex_take_order_status == "enqueued"
                ProgressStatus.in_progress -> lanmevex_take_order_status == "enqueued" || lanmevex_take_order_status == "in_progress"
                ProgressStatus.completed -> true
                else -> false
            }
        }

        /**
         * Sums quantities of top-level items only, meaning those with no parent id. Items with
         * quantities 2 and 3 plus one child item give 5. A null item list gives 0, while a null
         * quantity throws.
         */
        fun calcOrderItemsWithQuantity(order: Order): Int {
            var orderItemCount = 0
            order.order_items?.filter { it.order_item_parent_id == null }?.forEach { orderItem ->
                orderItemCount += orderItem.quantity!!.toInt()
            }
            return orderItemCount
        }
    }
}
