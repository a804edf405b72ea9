/*
 * Builds the profile name-and-sharing form: a name input, a sharing radio group and a
 * SharingProfileListElement, in that order. The radio group and the list are linked by tag in the
 * nested map. Validation reports a required-field error on PROFILE_NAME while the profile model's
 * name is empty. When the parser is built for a copy, the name fill strategy receives a localized
 * copy suffix.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers;

import android.content.Context;
import android.text.TextUtils;

import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel;
import com.talrivo.mobile.Elements.Forms.FormRadioButtonWithIconGroup;
import com.talrivo.mobile.Elements.Forms.Inputs.EnhancedInput;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.ProfileNameFillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.SharingRadioStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.SimpleStrategy;
import com.talrivo.mobile.Elements.Lists.SharingProfileListElement;
import com.talrivo.mobile.Fragments.EditForm.Parsers.CannotUpdateEntityExceptionEx;
import com.talrivo.mobile.Fragments.EditForm.Parsers.CustomValidationError;
import com.talrivo.mobile.Fragments.SimpleFilter.strategies.ProfileSharingElementStrategy;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.FormEntity;
import com.talrivo.mobile.Utils.GetLang;

import java.util.ArrayList;
import java.util.List;

public class ProfileNameAndSharingParser extends ProfileParserBase {
    /**
     * Set once at construction; it decides whether getNameElement passes a copy suffix.
     */
    private boolean isCopyAction;

    public ProfileNameAndSharingParser(Context context, boolean isCopyAction) {
        super(context);
        this.isCopyAction = isCopyAction;
    }

    @Override
    public void fillElementsToList() {
        elementList.add(getNameElement());
        elementList.add(getRadioGroupElement());
        elementList.add(getSharingProfileListItemElement());
    }

    private FormEntity getRadioGroupElement() {
        return getElement(FormRadioButtonWithIconGroup.class,"Sharing",
                new SharingRadioStrategy(getContext()),"SHARING_RADIO_ELEMENT");
    }

    private FormEntity getSharingProfileListItemElement() {
        return getElement(SharingProfileListElement.class,"", new ProfileSharingElementStrategy(getContext()),
                "USERS_SU_ELEMENT");
    }

    private FormEntity getNameElement() {
        SimpleStrategy profileNameAndFillStrategy = new SimpleStrategy(getContext());
        // The suffix stays an empty string unless this is a copy.
        String suffix = "";
        if (isCopyAction) {
            suffix = GetLang.strById(R.string.lng_ep_copy_suffix);
        }
        profileNameAndFillStrategy.setValueStrategy(new ProfileNameFillStrategy(suffix));
        return getElement(EnhancedInput.class, "Name", profileNameAndFillStrategy, "PROFILE_NAME");
    }

    @Override
    protected void addNestedFields() {
        // Ties USERS_SU_ELEMENT to SHARING_RADIO_ELEMENT as a nested field, by tag.
        addToNestedMap("SHARING_RADIO_ELEMENT", "USERS_SU_ELEMENT");
    }

    @Override
    protected List<CustomValidationError> getCustomValidationResults() throws CannotUpdateEntityExceptionEx {
        List<CustomValidationError> customErrors = new ArrayList<>();

        // Any other model type produces no custom errors.
        if (entityModel instanceof ProfileDetailModel) {
            ProfileDetailModel profileModel = (ProfileDetailModel) entityModel;

            // Null and empty names both fail because TextUtils.isEmpty treats them alike; a name
            // of only spaces passes.
            if (TextUtils.isEmpty(profileModel.getName())) {
                customErrors.add(new CustomValidationError("PROFILE_NAME", GetLang.strById(R.string.lng_error_required_field)));
            }
        }

        return customErrors;
    }
}
