package com.lanmevex.lanmevex

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.lanmevex.lanmevex.utils.BistroToast
import com.lanmevex.lanmevex.utils.SyncFailure
import com.nostra13.universalimageloader.core.ImageLoader

/**
 * Base of the app's screens. It keeps the static activity pointing at the screen in front, so
 * callbacks that have no context can still show toasts.
 */
open class BaseActivity : AppCompatActivity() {

    val imageLoader: ImageLoader
        get() = ImageLoader.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before the fragments build their views, as they read it then.
        activity = this
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Set again on resume, because another activity may have taken the slot while this one was
        // paused.
        activity = this
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared only if it still points here, so a newer activity that has already taken over is
        // kept.
        if (activity === this) activity = null
    }

    fun createToast(resId: Int, type: Int) = createToast(getString(resId), type)

    fun createToast(text: String, type: Int) = BistroToast(this, text, type).show()

    fun showDialog(dialogFragment: DialogFragment) =
        dialogFragment.show(supportFragmentManager, dialogFragment.javaClass.simpleName)

    companion object {
        /**
         * The activity on screen.
         */
        var activity: BaseActivity? = null

        /**
         * Default error callback of the Service calls: the failure's message as a warning.
         */
        val callBack: (SyncFailure) -> Unit = { failure ->
            activity?.let { it.createToast(failure.message(it), BistroToast.TYPE_WARN) }
        }
    }
}
