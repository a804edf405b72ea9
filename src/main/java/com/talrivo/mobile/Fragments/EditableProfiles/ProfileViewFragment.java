/*
 * Supplies the View tab of the profile editor, shown on feed and opportunity previews, with a
 * ProfileViewParser form. While attached, it registers a listener on the host activity that
 * forwards activity results to the parser's feed-list and users elements. onDetach unregisters
 * that same listener instance.
 */
package com.talrivo.mobile.Fragments.EditableProfiles;

import android.content.Context;
import android.content.Intent;

import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Activities.BaseActivityJava;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.DataModelBase;
import com.talrivo.mobile.Elements.Forms.FormElement;
import com.talrivo.mobile.Fragments.EditForm.Parsers.ElementParser;
import com.talrivo.mobile.Fragments.EditableProfiles.parsers.ProfileViewParser;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class ProfileViewFragment extends ProfileTabFragment<DataModelBase> {
    @Override
    public String getTabTitle(int position) {
        return GetLang.strById(R.string.lng_profile_settings_view_name);
    }

    @Override
    protected ElementParser getParserInstance() { return new ProfileViewParser(getContext());}

    @Override
    public Integer getIconResourceId() { return R.drawable.icon_view_white; }

    @Override
    protected int getProgressOffset() {
        // When a hardcoded layout exists, the progress indicator is offset by its measured height,
        // which Android reports as 0 until that view has been laid out.
        if (hardcodedLayout != null) {
            return hardcodedLayout.getHeight();
        }
        return super.getProgressOffset();
    }

    @Override
    public boolean isFragmentVisible(int screenType) {
        return (screenType == WindowManager.PreviewScreenType.PREVIEW_FEED.getId() ||
                screenType == WindowManager.PreviewScreenType.PREVIEW_OPPTY.getId());
    }

    /**
     * Holds the listener registered in onAttach so onDetach can remove exactly that instance; each
     * attach overwrites it with a new one.
     */
    private BaseActivityJava.OnActivityResultListener resultListener;

    /**
     * Adds a listener to the host activity on every attach; onDetach removes it. The host must be
     * a BaseActivity, or the cast throws.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        ((BaseActivity)getLifecycleActivity()).addActivityResultListeners(resultListener = new BaseActivityJava.OnActivityResultListener() {
            @Override
            public boolean onResult(int requestCode, int resultCode, Intent data) {
                boolean handled = false;
                // With no parser, no element is asked and the result is reported unhandled.
                ProfileViewParser parser = (ProfileViewParser) getParser();
                if (parser != null) {
                    // The feed list is asked before the users element; either may be null and is
                    // then skipped.
                    FormElement[] elements = new FormElement[]{
                            parser.getFeedListElement(),
                            parser.getUsersElement(),
                    };

                    for (FormElement el : elements) {
                        // The first element that reports the request handled ends the loop, so one
                        // result is consumed by at most one element; false from both reports it
                        // unhandled to the activity.
                        if (el != null && el.onActivityResult_2(requestCode, resultCode, data)) {
                            handled = true;
                            break;
                        }
                    }
                }
                return handled;
            }
        });
    }

    @Override
    public void onDetach() {
        ((BaseActivity)getLifecycleActivity()).removeActivityResultListeners(resultListener);
        super.onDetach();
    }
}
