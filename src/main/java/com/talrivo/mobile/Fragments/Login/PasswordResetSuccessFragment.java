/*
 * Confirmation screen shown after a password reset, inside the login flow. Both the submit button
 * and the back key mark the welcome screen as shown and then return to the login screen through
 * the login delegate. The only difference is the flag each one passes to showLoginScreen: true for
 * back, false for the button.
 */
package com.talrivo.mobile.Fragments.Login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;

import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class PasswordResetSuccessFragment extends AbstractLoginFragment {

    @Override
    public String getDefaultTitle() {
        return GetLang.strById(R.string.lng_entry_title_reset_password);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_login_pass_reset_success, container, false);

        AppCompatButton submitButton = view.findViewById(R.id.submit_button);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogin();
            }
        });

        return view;
    }

    @Override
    public boolean onBackPressed() {
        // Returns true after switching, so the back press is treated as consumed here.
        getLoginDelegate().welcomeScreenWasShown(true);
        getLoginDelegate().showLoginScreen(true);
        return true;
    }

    private void showLogin() {
        getLoginDelegate().welcomeScreenWasShown(true);
        getLoginDelegate().showLoginScreen(false);
    }

}
