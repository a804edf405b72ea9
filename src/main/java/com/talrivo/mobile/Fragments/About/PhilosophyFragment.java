/*
 * Shows the philosophy screen, where tapping either the image or the text view opens the same web
 * page in the browser.
 */
package com.talrivo.mobile.Fragments.About;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.IntentActionHelper;

public class PhilosophyFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_philosophy, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.ImageViewWheel);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goVisitPhilosophyLink();
            }
        });
        TextView textView = (TextView) view.findViewById(R.id.visitPipelinerPhilosophy);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goVisitPhilosophyLink();
            }
        });
        return view;
    }

    /**
     * Both click handlers call this, so the image and the text view always lead to the same page.
     */
    private void goVisitPhilosophyLink() {
        IntentActionHelper.intentActionBrowser(getActivity(), "https://www.app-vendor.example/company/philosophy/");
    }
}
