/*
 * Lets the user either start a new delivery or add the given orders to the current one. The caller
 * must assign delivers and refresh before showing it. Both buttons show the loader and send the
 * same request to Service.startDelivery: the mapped orders, the logged-in user and the last known
 * location. The only difference is the trailing flag, which start() passes as true. On success the
 * dialog closes and calls refresh. On failure it hides the loader and hands the failure to
 * BaseActivity.
 */
package com.lanmevex.lanmevex.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.lanmevex.lanmevex.BaseActivity
import com.lanmevex.lanmevex.LanmeVexApp
import com.lanmevex.lanmevex.R
import com.lanmevex.lanmevex.api.Service
import com.lanmevex.lanmevex.api.objects.Order
import com.lanmevex.lanmevex.databinding.DialogStartDeliveryBinding
import com.lanmevex.lanmevex.fragments.OpenDeliveryListFragment
import com.lanmevex.lanmevex.utils.LocationUtils
import com.lanmevex.lanmevex.utils.Preferences
import com.lanmevex.lanmevex.utils.SyncFailure
import com.lanmevex.lanmevex.utils.Utils

class StartDeliveryDialogFragment : DialogFragment() {

    private var _binding: DialogStartDeliveryBinding? = null
    private val binding get() = _binding!!

    /**
     * The orders this dialog acts on; it must be assigned before the view is created or the dialog
     * dismisses itself.
     */
    lateinit var delivers: Set<Order>

    lateinit var refresh: () -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = DialogStartDeliveryBinding.inflate(inflater, container, false)

        // With no orders there is nothing to send, so the dialog closes immediately and leaves the
        // buttons without listeners.
        if (!this::delivers.isInitialized) {
            dismissAllowingStateLoss()
            return binding.root
        }

        dialog?.window?.setBackgroundDrawableResource(R.color.transparent_background)

        Utils.hideLoader(binding.progress.progressLayout)

        binding.cancel.setOnClickListener { cancel() }

        binding.buttonStartNew.setOnClickListener {
            start()
        }

        binding.buttonAdd.setOnClickListener {
            add()
        }

        return binding.root
    }

    private fun cancel() {
        dismissAllowingStateLoss()
    }

    private fun start() {
        // The loader stays visible until one of the callbacks runs; only the failure path hides
        // it, because success closes the dialog.
        Utils.showLoader(binding.progress.progressLayout)

        Service.instance.startDelivery(
            activity?.application as LanmeVexApp,
            OpenDeliveryListFragment.map(delivers),
            Preferences.instance(activity?.application as LanmeVexApp)?.loggedUser,
            LocationUtils.lastLocationJSON(),
            callBack,
            callBackFailure,
            true
        )
    }

    // Adds to the current delivery; the last flag of startDelivery keeps its default
    private fun add() {
        Utils.showLoader(binding.progress.progressLayout)

        Service.instance.startDelivery(
            activity?.application as LanmeVexApp,
            OpenDeliveryListFragment.map(delivers),
            Preferences.instance(activity?.application as LanmeVexApp)?.loggedUser,
            LocationUtils.lastLocationJSON(),
            callBack,
            callBackFailure
        )
    }

    private val callBackFailure: (SyncFailure) -> Unit = { failure ->
        Utils.hideLoader(binding.progress.progressLayout)
        BaseActivity.callBack(failure)
    }

    /**
     * Runs after either start() or add() succeeds. The isAdded check skips dismissal and refresh
     * when the response arrives after the fragment is gone.
     */
    private val callBack: () -> Unit = {
        if (isAdded) {
            dismissAllowingStateLoss()
            // Refresh is called after dismissal so the caller can reload its list with the orders'
            // new state.
            refresh()
        }
    }
}
