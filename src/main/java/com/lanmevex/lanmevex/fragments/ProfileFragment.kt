/*
 * Shows the logged-in user's name and avatar, plus a list of bistro locations the user can tick,
 * then sends the ticked set to the server. onCreateView seeds the selection from stored rows
 * marked selected, binds the adapter to bistroLocations and calls refresh. refresh merges the
 * server's locations into the local database and the list. Taps toggle entries in
 * selectedBistroLocation, and login passes that set to updateLocations, which writes the selected
 * flags back and opens LanmeVexActivity. Both network callbacks return early once the fragment is
 * no longer added.
 */
package com.lanmevex.lanmevex.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import com.lanmevex.lanmevex.BaseActivity
import com.lanmevex.lanmevex.LoginActivity
import com.lanmevex.lanmevex.LanmeVexActivity
import com.lanmevex.lanmevex.LanmeVexApp
import com.lanmevex.lanmevex.R
import com.lanmevex.lanmevex.api.Service
import com.lanmevex.lanmevex.api.objects.BistroLocation
import com.lanmevex.lanmevex.databinding.FragmentProfileBinding
import com.lanmevex.lanmevex.fragments.adapters.LocationAdapter
import com.lanmevex.lanmevex.utils.BistroToast
import com.lanmevex.lanmevex.utils.Preferences
import java.util.Locale

class ProfileFragment : Fragment() {

    private var _binding: FragmentProfileBinding? = null

    /**
     * Non-null accessor that throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: ArrayAdapter<BistroLocation>
    /**
     * Selection is kept apart from the displayed list and matched with contains, so it relies on
     * BistroLocation equality. It survives refreshes, so an equal entry in a refreshed list shows
     * as checked again.
     */
    private val selectedBistroLocation: MutableList<BistroLocation> = ArrayList()
    /**
     * The adapter holds this same list, so refresh clears and refills it in place rather than
     * replacing it.
     */
    val bistroLocations : MutableList<BistroLocation>  = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        // Without an activity or preferences, the view is returned with no adapter or listeners
        // attached.
        val baseActivity = activity ?: return binding.root
        val prefs = Preferences.instance(baseActivity.application as LanmeVexApp) ?: return binding.root

        binding.profileName.text = prefs.loggedUser
        (baseActivity as BaseActivity).imageLoader.displayImage(prefs.assetsUrl+prefs.avatar, binding.profileImage)
        // Pre-ticks the locations saved as selected by an earlier updateLocations.
        selectedBistroLocation.addAll((baseActivity.application as LanmeVexApp).db.bistroLocationDao().getAll().filter { it.selected == true })

        // The lambda tells the adapter whether a row is checked, by asking the live selection.
        adapter = LocationAdapter(baseActivity,0, bistroLocations, {bistroLocation -> selectedBistroLocation.contains(bistroLocation)} )
        binding.locationList.adapter = adapter
        refresh()

        binding.swiperefresh.setOnRefreshListener {
            binding.swiperefresh.isRefreshing = true
            refresh()
        }
        binding.locationList.setOnItemClickListener { _: AdapterView<*>?, _: View?, position: Int, _: Long ->
            check(position)
        }
        binding.buttonLogin.setOnClickListener {
            login()
        }
        binding.logout.setOnClickListener {
            logout()
        }
        return binding.root
    }


    fun refresh() {
        val baseActivity = activity ?: return
        val prefs = Preferences.instance(baseActivity.application as LanmeVexApp) ?: return
        // userId and grantKey are forced non-null, so both must be stored before refresh runs.
        Service.instance.refreshLocation(prefs.userId!!, prefs.grantKey!!, { response ->
            if (!isAdded) return@refreshLocation

            val responseLocations = response.bistroLocations
            if (responseLocations != null) {
                // Keep stored locations still returned by the server, then append the new ones
                val bistroLocationSaved = (baseActivity.application as LanmeVexApp).db.bistroLocationDao().getAll().filter { it in responseLocations }.toMutableList()

                for (bistroLocation in responseLocations) {
                    if(!bistroLocationSaved.contains(bistroLocation)){
                        bistroLocationSaved.add(bistroLocation)
                    }
                }

                (baseActivity.application as LanmeVexApp).db.bistroLocationDao().deleteAll()
                (baseActivity.application as LanmeVexApp).db.bistroLocationDao().insertAll(bistroLocationSaved)
                binding.swiperefresh.isRefreshing = false
                bistroLocations.clear()
                // Case-insensitive sort by name; a null name sorts first.
                bistroLocations.addAll(bistroLocationSaved.sortedBy { it.name?.lowercase(Locale.getDefault()) })
                adapter.notifyDataSetChanged()
            }
        }, { exception ->
            if (!isAdded) return@refreshLocation
            binding.swiperefresh.isRefreshing = false
            (baseActivity as BaseActivity).createToast(
                R.string.error_connection,
                BistroToast.TYPE_WARN
            )
        })
    }

    private fun updateLocations(bistroLocations: List<BistroLocation>){
        val baseActivity = activity ?: return
        Service.instance.updateLocations(
            baseActivity.application as LanmeVexApp,
            bistroLocations,
            { response ->
                if (!isAdded) return@updateLocations
                // Every stored row gets its selected flag recomputed from the current selection
                // before being written back.
                val bistroLocationSaved = (baseActivity.application as LanmeVexApp).db.bistroLocationDao().getAll()
                for (bistroLocation in bistroLocationSaved){
                    bistroLocation.selected = selectedBistroLocation.contains(bistroLocation)
                }
                (baseActivity.application as LanmeVexApp).db.bistroLocationDao().insertAll(
                    bistroLocationSaved
                )
                // On success this opens the main screen, subscribes to topics and finishes the
                // hosting activity.
                startActivity(Intent(baseActivity, LanmeVexActivity::class.java))
                (baseActivity.application as LanmeVexApp).subscribeTopics()
                baseActivity.finish()

            },
            { exception ->
                if (!isAdded) return@updateLocations
                (baseActivity as BaseActivity).createToast(
                    R.string.error_connection,
                    BistroToast.TYPE_WARN
                )
            })
    }

    private fun check(position: Int) {
        // A null item at that position is ignored.
        val bistrolocation = adapter.getItem(position) ?: return
        if (selectedBistroLocation.contains(bistrolocation)) {
            selectedBistroLocation.remove(bistrolocation)
        } else {
            selectedBistroLocation.add(bistrolocation)
        }
        // Redraws the rows so the adapter re-runs its checked predicate.
        adapter.notifyDataSetChanged()
    }

    private fun logout(){
        val intent = Intent(activity, LoginActivity::class.java)
        intent.putExtra("bundle_log_out", true)
        activity?.finish()
        // The activity is finished first, then the same reference starts the login screen.
        activity?.startActivity(intent)
    }
    private fun login(){
        // At least one location must be ticked; otherwise a warning toast is shown and nothing is
        // sent.
        if(selectedBistroLocation.isEmpty()){
            (activity as BaseActivity).createToast(
                R.string.location_none_error,
                BistroToast.TYPE_WARN
            )
            return
        }
        updateLocations(selectedBistroLocation)
    }
}
