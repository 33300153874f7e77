/*
 * The driver's main screen: a toolbar with the avatar, a pager of five tab fragments, and a bar
 * above it that pages through the orders of the current delivery. onCreate wires the views, then
 * starts location tracking at once or asks for the permission, whose grant starts the same work.
 * onResume reloads the bar from the server each time the screen comes back. Child screens such as
 * the scanner or order details switch the toolbar to a titled back mode through changeTopBar, and
 * the back-stack listener restores it when the stack empties. The menu kept from
 * onCreateOptionsMenu is what lets these methods hide and show items.
 */
package com.lanmevex.lanmevex

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.lanmevex.lanmevex.api.Service
import com.lanmevex.lanmevex.api.enums.DeliveryStatus
import com.lanmevex.lanmevex.api.objects.Order
import com.lanmevex.lanmevex.databinding.ActivityLanmevexBinding
import com.lanmevex.lanmevex.fragments.AbstractDeliveryList
import com.lanmevex.lanmevex.fragments.CancelledDeliveryListFragment
import com.lanmevex.lanmevex.fragments.CurrentDeliveryListFragment
import com.lanmevex.lanmevex.fragments.OpenDeliveryListFragment
import com.lanmevex.lanmevex.fragments.OrderDetailsFragment
import com.lanmevex.lanmevex.fragments.ReportDetailsFragment
import com.lanmevex.lanmevex.fragments.ScannerFragment
import com.lanmevex.lanmevex.fragments.TakenDeliveryListFragment
import com.lanmevex.lanmevex.utils.Constants
import com.lanmevex.lanmevex.utils.LocationUtils
import com.lanmevex.lanmevex.utils.Preferences
import com.lanmevex.lanmevex.utils.Utils
import java.util.Locale

class LanmeVexActivity : BaseActivity() {

    private lateinit var binding: ActivityLanmevexBinding
    /**
     * Kept so openScanner can fetch the fragment of the selected tab.
     */
    var mainPagerAdapter: MainPagerAdapter? = null
    /**
     * Null until onCreateOptionsMenu runs; the top bar methods use safe calls, so before that only
     * the menu changes are skipped.
     */
    var menu: Menu? = null

    // The orders of the driver's current delivery shown one at a time in the map bar
    private var mapOrders: List<Order> = emptyList()
    /**
     * Position in mapOrders of the order shown; showMapOrder clamps it, so the previous and next
     * buttons stop at either end.
     */
    private var mapIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLanmevexBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        val prefs = Preferences.instance(application as LanmeVexApp)
        // The image URL is the assets base URL with the stored avatar path appended.
        imageLoader.displayImage(prefs?.assetsUrl + prefs?.avatar, binding.profileImage)
        binding.profileImage.setOnClickListener {
            // Opens LoginActivity in profile mode, which skips its logged-in redirect and shows
            // the profile screen; finishing here means the main screen is reopened from there.
            startActivity(Intent(this, LoginActivity::class.java).putExtra(Constants.Bundle.BUNDLE_PROFILE, true))
            finish()
        }

        mainPagerAdapter = MainPagerAdapter(supportFragmentManager)
        binding.content.viewpager.adapter = mainPagerAdapter
        binding.content.tabs.setupWithViewPager(binding.content.viewpager)

        binding.content.previous.setOnClickListener { showMapOrder(mapIndex - 1) }
        // Out-of-range requests are clamped: with 3 orders, next on index 2 asks for 3 and stays
        // on 2.
        binding.content.next.setOnClickListener { showMapOrder(mapIndex + 1) }
        binding.content.navigation.setOnClickListener {
            // getOrNull covers an empty list, where index 0 has no order and nothing opens.
            mapOrders.getOrNull(mapIndex)?.let { Utils.openNavigation(it.getOrderRecipient(), this) }
        }
        supportFragmentManager.addOnBackStackChangedListener {
            // Child screens are put on the back stack, so the count drops to 0 only when the last
            // one is popped, and then the tab look returns.
            if (supportFragmentManager.backStackEntryCount == 0) restoreTopBar()
        }

        // With fine location already granted tracking starts now; otherwise it waits for
        // onRequestPermissionsResult.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocation()
        } else {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                Constants.Common.LOCATION_PERMISSION)
        }
    }

    override fun onResume() {
        super.onResume()
        refreshMap()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any granted entry counts, so granting coarse location alone also starts tracking.
        if (requestCode == Constants.Common.LOCATION_PERMISSION && grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
            startLocation()
        }
    }

    private fun startLocation() {
        // The service records fixes and uploads them; starting it again while it runs doesn't
        // create a second instance.
        startService(Intent(this, LocationService::class.java))
        LocationUtils.checkLocation(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        // Stored for changeTopBar and restoreTopBar, which toggle its items.
        this.menu = menu
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Only acts when the fragment in the frame container is order details; otherwise
            // nothing happens, yet the item still counts as handled.
            R.id.action_add -> (supportFragmentManager.findFragmentById(R.id.frame) as? OrderDetailsFragment)?.onFinishButtonClick()
            R.id.action_scan -> openScanner()
            // The up arrow turned on by changeTopBar behaves as back, which pops the child screen.
            android.R.id.home -> onBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Scans for the list on screen: the open orders or the current delivery.
     */
    private fun openScanner() {
        // getItem returns the same instances the pager shows, so the scanner talks to the visible
        // list; when that tab isn't an AbstractDeliveryList no scanner opens.
        val list = mainPagerAdapter?.getItem(binding.content.viewpager.currentItem) as? AbstractDeliveryList ?: return
        val scanner = ScannerFragment()
        // The current-delivery list scans with status current; any other list scans with open.
        scanner.type = if (list is CurrentDeliveryListFragment) DeliveryStatus.current else DeliveryStatus.open
        scanner.barcodeCallback = { list.checkOrderByBarcode(it) }
        scanner.refreshListCallback = { list.refreshList() }
        // Added over the pager and put on the back stack, so back removes it and the back-stack
        // listener restores the toolbar.
        supportFragmentManager.beginTransaction().add(R.id.frame, scanner).addToBackStack(null).commit()
    }

    fun changeTopBarToOrderDetails(title: String) = changeTopBar(title)

    fun changeTopBarToScan() = changeTopBar(getString(R.string.scan))

    private fun changeTopBar(title: String) {
        supportActionBar?.title = title
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.profileImage.visibility = View.GONE
        // Scanning is hidden while a child screen covers the tabs.
        menu?.findItem(R.id.action_scan)?.isVisible = false
    }

    private fun restoreTopBar() {
        supportActionBar?.title = getString(R.string.app_name)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        binding.profileImage.visibility = View.VISIBLE
        menu?.findItem(R.id.action_scan)?.isVisible = true
        // Coming back to the tabs also hides the add item.
        menu?.findItem(R.id.action_add)?.isVisible = false
    }

    /**
     * Shows the driver's current delivery in the bar above the lists, or hides the bar when there
     * is none.
     */
    fun refreshMap() {
        // Replies arrive in the lambda; an order list of null counts as empty and hides the bar.
        Service.instance.pullDelivery(application as LanmeVexApp, DeliveryStatus.current, 1, { container ->
            mapOrders = container.orders ?: emptyList()
            val infoLayout = binding.content.mapInfoLayout
            if (mapOrders.isEmpty()) {
                infoLayout.visibility = View.GONE
                return@pullDelivery
            }
            infoLayout.visibility = View.VISIBLE
            // Count and sum of gross totals, a missing total counted as 0: totals 12.5, null and 7
            // give "3, 19.50", with the locale's decimal sign.
            binding.content.ordersInfo.text = String.format(Locale.getDefault(), "%d, %.2f",
                mapOrders.size, mapOrders.sumOf { it.gross_price_total ?: 0.0 })
            // Earliest start among the deliveries, compared as parsed dates rather than as text;
            // null when none has a start, and the label is then emptied.
            val start = container.deliveries?.mapNotNull { it.starts_at }?.minByOrNull { Utils.getDateFromString(it) }
            binding.content.deliveryInfo.text = start?.let { Utils.dateFormat(Utils.HOUR_FORMAT, it) } ?: ""
            // Each refresh goes back to the first order.
            showMapOrder(0)
        }, callbackError = { binding.content.mapInfoLayout.visibility = View.GONE })
    }

    private fun showMapOrder(index: Int) {
        // Needed because coerceIn(0, -1) throws when the list is empty.
        if (mapOrders.isEmpty()) return
        mapIndex = index.coerceIn(0, mapOrders.size - 1)
        val order = mapOrders[mapIndex]
        val recipient = order.getOrderRecipient()
        binding.content.address.text = order.getAddress(recipient)
        // terminal_short_id "K1", order_no 42 and no recipient name give "#K142 ".
        binding.content.client.text = String.format("#%s%s %s", order.terminal_short_id, order.order_no, recipient?.name ?: "")
    }

    /**
     * The tabs' fragments are made once, so getItem(i) is the fragment shown at tab i.
     */
    inner class MainPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * One instance per tab, made with the adapter and reused, in the same order as titles.
         */
        private val fragments = listOf<Fragment>(OpenDeliveryListFragment(), CurrentDeliveryListFragment(),
            TakenDeliveryListFragment(), CancelledDeliveryListFragment(), ReportDetailsFragment())
        /**
         * Indexed like fragments: titles[i] names the tab of fragments[i].
         */
        private val titles = intArrayOf(R.string.tab_open, R.string.tab_current, R.string.tab_taken,
            R.string.tab_cancelled, R.string.tab_report)

        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getCount(): Int = fragments.size

        /**
         * The pager asks only for positions below getCount, so the index stays in range.
         */
        override fun getPageTitle(position: Int): CharSequence = getString(titles[position])
    }
}
