/*
 * Welcome screen of the login intro; it only inflates a static layout and has no state or
 * behaviour of its own.
 */
package com.talrivo.mobile.Fragments.Login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talrivo.mobile.R;

public class IntroWelcomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_intro_login_welcome, container, false);
    }

}
