/*
 * Drives the login screen. Either a validated email and password or a demo account goes to Service
 * for sign-in, and on success a second Service call fetches the user's locations. Both paths share
 * one callback chain: the sign-in callback rebuilds UserCredentials with a device-derived client
 * id and a freshly generated client secret. The location callback then either shows a warning or
 * replaces this fragment with LoginLocations, passing the result and the updated credentials as
 * arguments. Every asynchronous callback checks isAdded before touching the view binding, and
 * tapping the logo opens a website.
 */
package com.lanmevex.lanmevex.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.lanmevex.lanmevex.BaseActivity
import com.lanmevex.lanmevex.R
import com.lanmevex.lanmevex.api.Service
import com.lanmevex.lanmevex.api.UserCredentials
import com.lanmevex.lanmevex.databinding.FragmentLoginBinding
import com.lanmevex.lanmevex.utils.BistroToast
import java.security.SecureRandom

class LoginFragment : Fragment() {
    /**
     * Set in onCreateView and null before that, so binding must not be read earlier.
     */
    private var _binding: FragmentLoginBinding? = null
    /**
     * Non-null accessor for _binding; it throws NullPointerException if read while _binding is
     * null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        _binding = FragmentLoginBinding.inflate(
            inflater,
            container,
            false
        )

        // Pressing Done while in the password field submits the form; returning true marks the
        // action consumed, and false leaves other editor actions to default handling.
        binding.editTextPassword.setOnEditorActionListener { _, action, _ ->
            if (action == EditorInfo.IME_ACTION_DONE) {
                login()
                true
            } else {
                false
            }
        }

        binding.buttonLogin.setOnClickListener {
            login()
        }

        binding.buttonLoginDemo.setOnClickListener {
            loginDemo()
        }

        binding.imageView.setOnClickListener {
            clickLogo()
        }

        return binding.root
    }

    fun login() {
        // The keyboard is closed first, whether or not the input passes the checks below.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.editTextPassword.windowToken, 0)

        // An empty field or text not matching the platform email pattern, for example "name@",
        // stops here with a warning and makes no network call.
        if (binding.editTextLogin.text.isNullOrEmpty() || !Patterns.EMAIL_ADDRESS.matcher(binding.editTextLogin.text.toString()).matches()) {
            (activity as BaseActivity).createToast(R.string.login_email_error, BistroToast.TYPE_WARN)
            return
        }

        val login = binding.editTextLogin.text.toString()

        // The password is only checked for emptiness; any non-empty value is sent.
        if (binding.editTextPassword.text.isNullOrEmpty()) {
            (activity as BaseActivity).createToast(R.string.login_password_error, BistroToast.TYPE_WARN)
            return
        }

        val password = binding.editTextPassword.text.toString()

        // The first callback receives the signed-in credentials and user; the second runs on
        // failure and only hides progress and warns.
        Service.instance.login(
            UserCredentials(login, password),
            { userCredentials, user ->
                if (isAdded) {
                    // The progress indicator appears only after sign-in succeeds, and it stays
                    // visible when navigation to LoginLocations happens.
                    binding.progress.visibility = View.VISIBLE
                    // Credentials are rebuilt rather than reused so that clientId and clientSecret
                    // are attached; a new secret is generated on every call.
                    Service.instance.pullLocation(
                        UserCredentials(
                            userCredentials.email,
                            userCredentials.userId,
                            userCredentials.grantKey,
                            clientId(),
                            clientSecret(),
                            user,
                            userCredentials.assetsUrl
                        ),
                        { locationResult, updatedUserCredentials ->
                            if (isAdded) {
                                // No locations, or no list at all, means an error toast and staying
                                // on this screen.
                                // Otherwise the flow moves on to LoginLocations.
                                if (locationResult.bistroLocations.isNullOrEmpty()) {
                                    binding.progress.visibility = View.INVISIBLE
                                    (activity as BaseActivity).createToast(R.string.location_error, BistroToast.TYPE_WARN)
                                } else {
                                    val fragment = LoginLocations()

                                    val bundle = Bundle()
                                    // Both the location result and the credentials returned by
                                    // pullLocation, not the ones built above, are handed on.
                                    bundle.putSerializable("bundle_login_result", locationResult)
                                    bundle.putSerializable("bundle_login_credentials", updatedUserCredentials)

                                    fragment.arguments = bundle

                                    val transaction = fragmentManager?.beginTransaction()
                                    // Replaces whatever is in R.id.content, tagged with the
                                    // class's simple name; with no fragmentManager the safe calls
                                    // skip navigation silently.
                                    transaction?.replace(R.id.content, fragment, LoginLocations::class.simpleName)
                                    // Allows the commit even after the activity has saved its
                                    // state, at the cost that the transaction can be lost on
                                    // restore.
                                    transaction?.commitAllowingStateLoss()
                                }
                            }
                        }
                    )
                }
            },
            {
                // Also checks activity because the cast below would fail on a null activity.
                if (isAdded && activity != null) {
                    binding.progress.visibility = View.INVISIBLE
                    (activity as BaseActivity).createToast(R.string.login_failed, BistroToast.TYPE_WARN)
                }
            }
        )
    }

    private fun loginDemo() {
        // Same chain as login, but nothing is read or validated and the keyboard is not dismissed;
        // keep both blocks in step when changing either.
        Service.instance.loginDemo(
            { userCredentials, user ->
                if (isAdded) {
                    binding.progress.visibility = View.VISIBLE
                    Service.instance.pullLocation(
                        UserCredentials(
                            userCredentials.email,
                            userCredentials.userId,
                            userCredentials.grantKey,
                            clientId(),
                            clientSecret(),
                            user,
                            userCredentials.assetsUrl
                        ),
                        { locationResult, updatedUserCredentials ->
                            if (isAdded) {
                                // Same rule as in login: an empty or missing location list keeps
                                // the user here with a warning.
                                if (locationResult.bistroLocations.isNullOrEmpty()) {
                                    binding.progress.visibility = View.INVISIBLE
                                    (activity as BaseActivity).createToast(R.string.location_error, BistroToast.TYPE_WARN)
                                } else {
                                    val fragment = LoginLocations()

                                    val bundle = Bundle()
                                    bundle.putSerializable("bundle_login_result", locationResult)
                                    bundle.putSerializable("bundle_login_credentials", updatedUserCredentials)

                                    fragment.arguments = bundle

                                    val transaction = fragmentManager?.beginTransaction()
                                    transaction?.replace(R.id.content, fragment, LoginLocations::class.simpleName)
                                    transaction?.commitAllowingStateLoss()
                                }
                            }
                        }
                    )
                }
            },
            {
                if (isAdded && activity != null) {
                    binding.progress.visibility = View.INVISIBLE
                    (activity as BaseActivity).createToast(R.string.login_failed, BistroToast.TYPE_WARN)
                }
            }
        )
    }

    private fun clickLogo() {
        // open site
        val intent = Intent().apply {
            // With CATEGORY_BROWSABLE only apps that can open web links resolve the intent; if
            // none is installed, startActivity throws ActivityNotFoundException.
            action = Intent.ACTION_VIEW
            addCategory(Intent.CATEGORY_BROWSABLE)
            data = Uri.parse("https://vendor.example")
        }
        startActivity(intent)
    }

    private fun clientId(): String {
        // ANDROID_ID with "driver" appended, so the same device and user profile yield the same
        // client id on each call.
        return Settings.Secure.getString(activity?.contentResolver, Settings.Secure.ANDROID_ID) + "driver"
    }

    // 20 random digits used as the client secret
    private fun clientSecret(): String {
        val rand = SecureRandom()
        // A non-negative long has at most 19 digits, so one draw usually falls short; for example,
        // the 19 digits "4829103847561029384" get a second draw appended, giving at least 20.
        var randomLong = Math.abs(rand.nextLong()).toString()

        while (randomLong.length < 20)
            randomLong += Math.abs(rand.nextLong()).toString()

        // Cut to exactly 20 characters, dropping the tail of the last draw.
        return randomLong.substring(0, 20)
    }
}
