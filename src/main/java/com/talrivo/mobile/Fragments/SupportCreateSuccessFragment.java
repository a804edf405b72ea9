/*
 * Shows a confirmation screen after a support request is created. The action button, the toolbar
 * close button and the back key all go through onBackPressed, which finishes the activity with
 * result 1.
 */
package com.talrivo.mobile.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;

import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.DataModels.HelpAndSupportModel;
import com.talrivo.mobile.Fragments.BaseFragments.BaseFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper;
import com.talrivo.mobile.Utils.GetLang;

public class SupportCreateSuccessFragment extends BaseFragment<HelpAndSupportModel> {
    private AppCompatButton actionButton;

    @Override
    protected Class<HelpAndSupportModel> getModelClass() {
        return HelpAndSupportModel.class;
    }

    @Override
    public String getDefaultTitle() {
        return GetLang.strById(R.string.lng_help_contact_support);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_support_success, null);

        this.actionButton = (AppCompatButton) view.findViewById(R.id.actionButton);
        // The button is optional; without it only the toolbar and back key close the screen.
        if (actionButton != null) {
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        return view;
    }

    @Override
    public void setToolbarNavigationButton(ToolbarHelper toolbar) {
        toolbar.setNavigationButton(R.drawable.icon_close_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Returning true marks back as handled, so no other back handling runs after the activity is
     * finished.
     */
    @Override
    public boolean onBackPressed() {
        ((BaseActivity) getLifecycleActivity()).finishWithResult(1);
        return true;
    }


}
