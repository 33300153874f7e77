/*
 * Shows the signed-in user's name and avatar, then lists the locations from the login result in a
 * checkable list. The credentials and result arrive as serialized fragment arguments. Tapping a
 * row toggles that location in the selection. Pressing login sends both the full list and the
 * selection to the service, and on success opens the main activity and closes the login activity.
 */
package com.lanmevex.lanmevex.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import com.lanmevex.lanmevex.BaseActivity
import com.lanmevex.lanmevex.LanmeVexActivity
import com.lanmevex.lanmevex.LanmeVexApp
import com.lanmevex.lanmevex.R
import com.lanmevex.lanmevex.api.Service
import com.lanmevex.lanmevex.api.UserCredentials
import com.lanmevex.lanmevex.api.objects.BistroLocation
import com.lanmevex.lanmevex.api.request.login.LocationResult
import com.lanmevex.lanmevex.databinding.FragmentLocationsBinding
import com.lanmevex.lanmevex.fragments.adapters.LocationAdapter
import com.lanmevex.lanmevex.utils.BistroToast
import java.util.Locale

class LoginLocations : Fragment() {

    private var _binding: FragmentLocationsBinding? = null
    private lateinit var userCredentials : UserCredentials
    private lateinit var adapter : ArrayAdapter<BistroLocation>

    /**
     * Holds the checked locations. The adapter's predicate reads this list to decide which rows
     * appear checked.
     */
    val bistroLocations = mutableListOf<BistroLocation>()
    /**
     * The full list of locations, sorted by name; the adapter shows every entry in it.
     */
    private val allBistroLocations = mutableListOf<BistroLocation>()

    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentLocationsBinding.inflate(inflater, container, false)

        // Both arguments must be present, because a missing one makes the non-null cast throw.
        userCredentials = arguments?.getSerializable("bundle_login_credentials") as UserCredentials
        val result = arguments?.getSerializable("bundle_login_result") as LocationResult

        activity?.apply {

            // Set the profile fields
            binding.profileName.text = userCredentials.user?.fullNameOrEmail

            // Load profile image
            val loader = (this as BaseActivity).imageLoader
            loader.displayImage(userCredentials.assetsUrl + userCredentials.user?.avatar, binding.profileImage)

            allBistroLocations.clear()
            // Sorts case-insensitively by name, with null names first. A null location list gives
            // an empty list.
            allBistroLocations.addAll(result.bistroLocations?.sortedBy { it.name?.lowercase(Locale.getDefault()) } ?: emptyList())

            // Show the locations
            adapter = LocationAdapter(this, 0, allBistroLocations) { item -> bistroLocations.contains(item) }
            binding.locationList.adapter = adapter
            binding.locationList.setOnItemClickListener { _, _, position, _ ->
                check(position)
            }
            binding.buttonLogin.setOnClickListener { login() }
        }

        return binding.root
    }

    /**
     * Toggles membership, so tapping the same row twice leaves it unchecked. The redraw makes the
     * adapter re-run its predicate.
     */
    private fun check(position: Int) {
        adapter.getItem(position)?. apply {
            if ( bistroLocations.contains(this) )
                bistroLocations.remove(this)
             else
                bistroLocations.add(this)
        }
        adapter.notifyDataSetChanged()
    }

    private fun login() {
        // With nothing selected, only a warning toast appears and the service is not called.
        if ( bistroLocations.isEmpty() ) {
            (activity as BaseActivity).createToast(R.string.location_none_error, BistroToast.TYPE_WARN)
        } else
        Service.instance.anchor((activity?.application as LanmeVexApp), userCredentials, allBistroLocations, bistroLocations.toList(), {
            // The callback can run after the fragment has detached, so navigation happens only
            // while an activity is attached.
            if (activity != null) {
                // Goto the main page
                startActivity(Intent(activity, LanmeVexActivity::class.java))

                // Subscribe to all messaging topics
                (activity?.application as LanmeVexApp).subscribeTopics()

                // Close login
                activity?.finish()
            }
        })
    }
}
