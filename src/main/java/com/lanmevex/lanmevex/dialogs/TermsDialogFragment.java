/*
 * Shows a consent dialog with no title that can't be cancelled, with three switches and an agree
 * button that stays grey and disabled until all three are on. Each switch listener calls one check
 * that rebuilds the button state from all switches. Agreeing stores a true "terms_agreement" flag
 * in the host activity's private preferences and closes the dialog. Exiting closes the dialog and
 * finishes the host activity.
 */
package com.lanmevex.lanmevex.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lanmevex.lanmevex.BaseActivity;
import com.lanmevex.lanmevex.R;
import com.lanmevex.lanmevex.databinding.FragmentTermsDialogBinding;

public class TermsDialogFragment extends DialogFragment {
    private FragmentTermsDialogBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FragmentTermsDialogBinding.inflate(inflater, container, false);
        // The window feature is requested here because it must be set before the dialog's content
        // view is installed.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);

        binding.textMainDataTypes.setText(getString(R.string.regulations_data_types, getString(R.string.app_name)));
        binding.textConfirmDataTypes.setText(getString(R.string.regulations_data_types_accept, getString(R.string.app_name)));
        binding.textConfirmPermissions.setText(getString(R.string.regulations_permissions_accept, getString(R.string.app_name)));

        // The terms string is parsed as HTML, and the movement method set next makes its links
        // tappable.
        binding.termOfUseLabel.setText(Html.fromHtml(getString(R.string.register_terms_of_use), Html.FROM_HTML_MODE_LEGACY));
        binding.termOfUseLabel.setMovementMethod(LinkMovementMethod.getInstance());

        // This starting state matches the else branch of onSwitchChange, so a freshly shown dialog
        // behaves as if no switch is on.
        binding.agree.setEnabled(false);
        binding.agree.setBackgroundColor(0xFF9E9E9E);

        binding.agree.setOnClickListener(view -> onAgreeClick());
        binding.exit.setOnClickListener(view -> onExitClick());
        // The listeners ignore their arguments and recheck all three switches, so the order of
        // toggling does not matter.
        binding.switchRegulations.setOnCheckedChangeListener((buttonView, isChecked) -> onSwitchChange());
        binding.switchPermission.setOnCheckedChangeListener((buttonView, isChecked) -> onSwitchChange());
        binding.switchDataTypes.setOnCheckedChangeListener((buttonView, isChecked) -> onSwitchChange());

        return binding.getRoot();
    }

    private void onAgreeClick() {
        // The preferences file is named after the package name, and apply writes it in the
        // background.
        getBaseActivity().getSharedPreferences(getBaseActivity().getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("terms_agreement", true).apply();
        dismissAllowingStateLoss();
    }

    private void onExitClick() {
        dismissAllowingStateLoss();
        getBaseActivity().finish();
    }

    private void onSwitchChange() {
        // For example, with two of three switches on, the else branch runs and the button stays
        // grey and disabled.
        if (binding.switchDataTypes.isChecked() && binding.switchPermission.isChecked() && binding.switchRegulations.isChecked()) {
            binding.agree.setEnabled(true);
            binding.agree.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.selector_warn));
        } else {
            binding.agree.setEnabled(false);
            binding.agree.setBackgroundColor(0xFF9E9E9E);
        }
    }

    /**
     * Returns null when the fragment is not attached; otherwise it casts the host, which throws
     * ClassCastException if the host is not a BaseActivity.
     */
    public BaseActivity getBaseActivity() {
        FragmentActivity activity = getActivity();
        if(activity == null) {
            return null;
        }
        return (BaseActivity) activity;
    }

}
