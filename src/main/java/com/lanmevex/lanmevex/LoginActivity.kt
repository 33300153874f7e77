/*
 * Login and profile entry: the log-out extra first drops the stored preferences, then a logged-in
 * user without the profile extra goes straight on to the main screen. Otherwise the login or
 * profile fragment is shown, and the terms dialog appears on first creation until the agreement
 * flag is stored.
 */
package com.lanmevex.lanmevex

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lanmevex.lanmevex.databinding.ActivityLoginBinding
import com.lanmevex.lanmevex.dialogs.TermsDialogFragment
import com.lanmevex.lanmevex.fragments.LoginFragment
import com.lanmevex.lanmevex.fragments.ProfileFragment
import com.lanmevex.lanmevex.utils.Constants
import com.lanmevex.lanmevex.utils.Preferences

class LoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = application as LanmeVexApp
        if (intent.getBooleanExtra(Constants.Bundle.BUNDLE_LOG_OUT, false)) {
            Preferences.removeInstance(app)
        }
        val profile = intent.getBooleanExtra(Constants.Bundle.BUNDLE_PROFILE, false)
        // The profile extra skips the redirect, so a logged-in driver can still reach the profile
        // screen.
        if (!profile && Preferences.instance(app)?.logged == true) {
            startActivity(Intent(this, LanmeVexActivity::class.java))
            finish()
            // Return stops setting up a layout for an activity that is already finishing.
            return
        }
        setContentView(ActivityLoginBinding.inflate(layoutInflater).root)
        // Only on first creation: after recreation the fragment manager restores the fragment and
        // the dialog, and adding them again would duplicate both.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.content, if (profile) ProfileFragment() else LoginFragment())
                .commit()
            if (!getSharedPreferences(packageName, Context.MODE_PRIVATE).getBoolean(Constants.Common.TERMS_AGREEMENT, false)) {
                showDialog(TermsDialogFragment())
            }
        }
    }
}
