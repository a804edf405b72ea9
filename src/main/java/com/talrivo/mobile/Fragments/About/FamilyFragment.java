/*
 * Shows the family-platforms screen, where an image and up to three text views each open a fixed
 * web page in the browser through IntentActionHelper. The image view must be in the layout. Each
 * text view is optional: it is filled and wired only if the layout contains it, and its label
 * comes from a string resource with HTML tags removed.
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
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.IntentActionHelper;

public class FamilyFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_platforms, null);
        init(view);
        return view;
    }

    private void init(View view) {
        // No null check here, unlike the text views below, so R.layout.fragment_platforms must
        // contain this image.
        ImageView imageView = (ImageView) view.findViewById(R.id.ImageViewWheel);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentActionHelper.intentActionBrowser(getActivity(), "https://www.app-vendor.example/family-platforms/");
            }
        });

        TextView textView = (TextView) view.findViewById(R.id.visitPipelinerText);
        // Layouts without this view skip it silently instead of failing.
        if (textView != null) {
            // The resource text is shown with its HTML tags stripped by GetLang.removeHtmlTags.
            textView.setText(GetLang.removeHtmlTags(R.string.lng_about_visit_pipeliner));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentActionHelper.intentActionBrowser(getActivity(), "https://www.app-vendor.example/crm/benefits/");
                }
            });
        }

        // The same variable is reused for each optional link, and each block checks its own lookup
        // result.
        textView = (TextView) view.findViewById(R.id.visitSalesPopText);
        if (textView != null) {
            textView.setText(GetLang.removeHtmlTags(R.string.lng_about_visit_sales_pop));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentActionHelper.intentActionBrowser(getActivity(), "https://social.app-vendor.example/what-is-it/");
                }
            });
        }

        textView = (TextView) view.findViewById(R.id.visitGoAheadText);
        if (textView != null) {
            textView.setText(GetLang.removeHtmlTags(R.string.lng_about_visit_go_ahead));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentActionHelper.intentActionBrowser(getActivity(), "https://partner.example/");
                }
            });
        }
    }
}
