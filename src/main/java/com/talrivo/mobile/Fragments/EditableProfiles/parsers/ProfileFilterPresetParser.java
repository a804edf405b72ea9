/*
 * Builds the form for a profile's filter preset, choosing which filter elements appear from the
 * preview screen type of the ProfileDetailModel. Each form built with a model starts with a cached
 * main filter switch and ends with a clear-filter button. Between them, each preview type adds its
 * own mix of autocompletes, dropdowns, multiselects and owner and sales-unit lists, each paired
 * with a strategy object and a tag. getElementIsToBeAdded keeps the switch, which is marked
 * hardcoded, and keeps other entities only while the model's filter is on. Activity results are
 * offered to the elements in list order.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers;

import android.content.Context;
import android.content.Intent;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.metadata.EntityMetadata;
import com.talrivo.libpipeliner.metadata.EntityMetadataException;
import com.talrivo.libpipeliner.metadata.field.FieldMetadata;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel;
import com.talrivo.mobile.Elements.Forms.ClearFilterButton;
import com.talrivo.mobile.Elements.Forms.Dropdowns.FormDropdownEnhanced;
import com.talrivo.mobile.Elements.Forms.Dropdowns.OpptyValueOperatorDropdown;
import com.talrivo.mobile.Elements.Forms.Dropdowns.ProfileDropDownEnh;
import com.talrivo.mobile.Elements.BaseElement;
import com.talrivo.mobile.Elements.Forms.FormMultiSelectEnhanced;
import com.talrivo.mobile.Elements.Forms.Inputs.FormPeriodInput;
import com.talrivo.mobile.Elements.Forms.ProfileAccountClass;
import com.talrivo.mobile.Elements.Forms.ProfileCurrencyInput;
import com.talrivo.mobile.Elements.Forms.ProfileRanking;
import com.talrivo.mobile.Elements.Forms.Strategies.SimpleStrategy;
import com.talrivo.mobile.Elements.Lists.ProfileOwnersListElement;
import com.talrivo.mobile.Elements.Lists.ProfileSalesUnitListElement;
import com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies.ProfileAccountClassFillStrategy;
import com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies.ProfileAccountNameDDStrategy;
import com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies.ProfileAccountTypeDDStrategy;
import com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies.ProfileActivityStatusDDStrategy;
import com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies.ProfileClearFilterButtonStrategy;
import com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies.ProfileContactNameDDStrategy;
import com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies.ProfileContactTypeDDStrategy;
import com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies.ProfileDaysInQueueStrategy;
import com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies.ProfileDaysInStepDDStrategy;
import com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies.ProfileDueInStepDDStrategy;
import com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies.ProfileFilterPeriodFillStrategy;
import com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies.ProfileFilterSwitchFillStrategy;
import com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies.ProfileIndustryDDStrategy;
import com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies.ProfileLeadTypeDDStrategy;
import com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies.ProfileNameDDStrategy;
import com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies.ProfileOpptyValueDDStrategy;
import com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies.ProfileOpptyValueFillStrategy;
import com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies.ProfileOwnerDDStrategy;
import com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies.ProfileOwnersStrategy;
import com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies.ProfileRankingFillStrategy;
import com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies.ProfileSalesUnitStrategy;
import com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies.ProfileSimpleStrategy;
import com.talrivo.mobile.Fragments.SimpleFilter.WhiteFilterMainSwitch;
import com.talrivo.mobile.Fragments.SimpleFilter.strategies.ProfileActivityTypeDDStrategy;
import com.talrivo.mobile.Fragments.SimpleFilter.strategies.SimpleFilterStrategy;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.FormEntity;
import com.talrivo.mobile.Utils.GetLang;

public final class ProfileFilterPresetParser extends ProfileParserBase {

    /**
     * Built once by getMainSwitch and reused, so refilling the list adds the same switch entity
     * rather than a new one.
     */
    private FormEntity mainSwitchElement;

    public ProfileFilterPresetParser(Context context) {super(context);}

    @Override
    protected void fillElementsToList() {

        ProfileDetailModel model = getModel();
        // With no model there is no preview type to choose from, so the list is left untouched,
        // without even the switch or the clear button.
        if (model == null) {
            return;
        }

        // The switch goes first so it heads the form for every preview type.
        elementList.add(getMainSwitch());

        // A preview type that matches none of the branches below, including null, yields only the
        // switch and the clear-filter button.
        WindowManager.PreviewScreenType pst = model.getPreview();
        if (pst == WindowManager.PreviewScreenType.PREVIEW_ACCOUNT) {
            elementList.add(getNameElement());
            elementList.add(getAccountTypeElement());
            elementList.add(getIndustryElement());
            elementList.add(getOwnersElement());
            elementList.add(getAccountClassElement());
            elementList.add(getSUElement());

        } else if (pst == WindowManager.PreviewScreenType.PREVIEW_CONTACT) {
            elementList.add(getNameElement());
            elementList.add(getContactTypeElement());
            elementList.add(getOwnersElement());
            elementList.add(getSUElement());

        } else if (pst == WindowManager.PreviewScreenType.PREVIEW_OPPTY) {
            // Opportunities get the widest set: name, linked account and contact, owners, ranking,
            // account class and type, a value operator with its amount, step timings and sales
            // unit.
            elementList.add(getNameElement());
            elementList.add(getLinkedAccountNameElement());
            elementList.add(getLinkedContactNameElement());
            elementList.add(getOwnersElement());
            elementList.add(getRankingElement());
            elementList.add(getAccountClassElement());
            elementList.add(getAccountTypeElement());

            elementList.add(getOpptyValueOperatorElement());
            elementList.add(getOpptyValueElement());

            elementList.add(getDaysInStepElement());
            elementList.add(getDueInStepElement());
            elementList.add(getSUElement());

        } else if (pst == WindowManager.PreviewScreenType.PREVIEW_LEAD) {
            elementList.add(getNameElement());
            elementList.add(getLeadTypeElement());
            elementList.add(getLinkedContactNameElement());
            elementList.add(getLinkedAccountNameElement());
            elementList.add(getOwnersElement());
            elementList.add(getRankingElement());
            elementList.add(getAccountClassElement());
            elementList.add(getDaysInQueueElement());
            elementList.add(getSUElement());

        } else if ((pst == WindowManager.PreviewScreenType.PREVIEW_TASK) || (pst == WindowManager.PreviewScreenType.PREVIEW_CALENDAR)) {
            elementList.add(getPeriodElement());
            elementList.add(getOwnersElement());
            elementList.add(getSUElement());
            elementList.add(getActivityTypeElement());
            elementList.add(getTaskStatusElement());

        } else if (pst == WindowManager.PreviewScreenType.PREVIEW_HOMESCREEN) {
            // The home screen uses a single-choice owner dropdown here instead of the owners list
            // the other types use; both carry the tag owner.
            elementList.add(getOwnerElement());
            elementList.add(getSUElement());

        }

        // Added last whenever a model exists, after any type-specific elements, so it closes the
        // form.
        FormEntity element =  getElement(ClearFilterButton.class, GetLang.strById(R.string.lng_detail_clear_filter),
                new ProfileSimpleStrategy(getContext(), new ProfileClearFilterButtonStrategy()),
                "action_button");
        elementList.add(element);
    }

    /**
     * Most single inputs wrap a dedicated fill strategy in ProfileSimpleStrategy, while dropdowns
     * and lists take their own strategy class built from the context.
     */
    private FormEntity getPeriodElement() {
        // The label is a literal rather than a string looked up through GetLang.
        return getElement(FormPeriodInput.class, "Period",
                new ProfileSimpleStrategy(getContext(), new ProfileFilterPeriodFillStrategy()), "PERIOD" );
    }

    /**
     * The operator dropdown takes its own strategy class instead of a ProfileSimpleStrategy
     * wrapper.
     */
    private FormEntity getOpptyValueOperatorElement() {
        return getElement(OpptyValueOperatorDropdown.class, GetLang.strById(R.string.lng_ep_preset_filter_oppty_value),
                new ProfileOpptyValueDDStrategy(getContext()), "OPPTY_VALUE_OPERATOR");
    }

    private FormEntity getOpptyValueElement() {
        return getElement(ProfileCurrencyInput.class, GetLang.strById(R.string.lng_ep_preset_filter_value),
                new ProfileSimpleStrategy(getContext(), new ProfileOpptyValueFillStrategy()), "OPPTY_VALUE");
    }

    /**
     * Every multiselect here is a FormMultiSelectEnhanced; only the label, strategy and tag vary.
     */
    private FormEntity getMultiselectElement(String label, SimpleStrategy strategy, String tag) {
        return getElement(FormMultiSelectEnhanced.class, label, strategy, tag);
    }

    private FormEntity getTaskStatusElement() {
        return getMultiselectElement(GetLang.strById(R.string.lng_filter_status),
                new ProfileActivityStatusDDStrategy(getContext()),  "TASK_STATUS");
    }

    private FormEntity getActivityTypeElement() {
        return getMultiselectElement(GetLang.strById(R.string.lng_filter_activity_type),
                new ProfileActivityTypeDDStrategy(getContext()),  "ACTIVITY_TYPE");
    }

    private FormEntity getRankingElement() {
        return getElement(ProfileRanking.class, GetLang.strById(R.string.lng_Status_Ranking),
                new ProfileSimpleStrategy(getContext(), new ProfileRankingFillStrategy()),
                "RANKING");

    }

    private FormEntity getAccountClassElement() {
        return getElement(ProfileAccountClass.class, GetLang.strById(R.string.lng_filter_account_class),
                new ProfileSimpleStrategy(getContext(), new ProfileAccountClassFillStrategy()),
                "ACCOUNT_CLASS");
    }

    /**
     * Offers the result to each element in list order and stops at the first that reports it
     * handled. Returns false for an empty list or when no element handles it. isProcessed is
     * reassigned on every pass, so after a full loop it holds the last element's answer.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean isProcessed = false;
        for (FormEntity entity : elementList) {
            isProcessed = entity.getElement().onActivityResult_2(requestCode, resultCode, data);
            if (isProcessed) {
                break;
            }
        }
        return isProcessed;
    }

    private FormEntity getSUElement() {
        // Included in every preview branch above.
        return getElement(ProfileSalesUnitListElement.class, GetLang.strById(R.string.lng_field_unit_id),
                new ProfileSalesUnitStrategy(getContext()), "sales_unit");
    }

    /**
     * Dropdown variant of the owner field, used only for the home screen preview.
     */
    private FormEntity getOwnerElement() {
        return getDDElement(GetLang.strById(R.string.lng_field_client_id),
                new ProfileOwnerDDStrategy(getContext()), "owner");
    }

    /**
     * List variant of the owner field, used for every other preview type that shows owners.
     */
    private FormEntity getOwnersElement() {
        return getElement(ProfileOwnersListElement.class, GetLang.strById(R.string.lng_field_client_id),
                new ProfileOwnersStrategy(getContext()), "owner");
    }

    private FormEntity getAccountTypeElement() {
        return getDDElement(GetLang.strById(R.string.lng_ep_preset_filter_account_type),
                new ProfileAccountTypeDDStrategy(getContext()), "account_type");
    }

    private FormEntity getContactTypeElement() {
        return getDDElement(GetLang.strById(R.string.lng_ep_preset_filter_contact_type),
                new ProfileContactTypeDDStrategy(getContext()), "contact_type");
    }

    private FormEntity getLeadTypeElement() {
        return getDDElement(GetLang.strById(R.string.lng_field_lead_type_id),
                new ProfileLeadTypeDDStrategy(getContext()), "lead_type");
    }

    private FormEntity getDaysInQueueElement() {
        return getDDElement(GetLang.strById(R.string.lng_ep_preset_filter_days_in_queue),
                new ProfileDaysInQueueStrategy(getContext()), "days_in_queue");
    }

    private FormEntity getDaysInStepElement() {
        return getDDElement(GetLang.strById(R.string.lng_ep_preset_filter_days_in_step),
                new ProfileDaysInStepDDStrategy(getContext()), "days_in_step");
    }

    private FormEntity getDueInStepElement() {
        return getDDElement(GetLang.strById(R.string.lng_ep_preset_filter_due_in_step),
                new ProfileDueInStepDDStrategy(getContext()), "due_in_step");
    }

    private FormEntity getIndustryElement() {

        FormEntity fe = getAutoComplete(GetLang.strById(R.string.lng_filter_industry),
                new ProfileIndustryDDStrategy(getContext()), "industry");

        // Reads the Account entity metadata from the model's EM; this needs a non-null model,
        // which fillElementsToList checks before any element is built.
        EntityMetadata em_meta = getModel().getEM().getMetadataFor(Account.class).get(EntityMetadata.class);
        FieldMetadata fm_meta;
        try {
            // Attaches the Account industry_id field metadata to the autocomplete's field data; if
            // the lookup throws, the stack trace is printed and the element is returned without
            // it.
            fm_meta = em_meta.getFieldByApiName("industry_id");
            // Field data can be absent, in which case the metadata is looked up but not stored.
            if (fe.getFieldData() != null) {
                fe.getFieldData().fieldOrAssociationOrComposite = fm_meta;
            }
        } catch (EntityMetadataException e) {
            e.printStackTrace();
        }

        return fe;
    }

    private FormEntity getNameElement() {
        // Name, linked account and linked contact are autocompletes, each with its own strategy
        // and tag.
        return getAutoComplete(GetLang.strById(R.string.lng_field_name),
                new ProfileNameDDStrategy(getContext()), "name");
    }

    private FormEntity getLinkedAccountNameElement() {
        return getAutoComplete(GetLang.strById(R.string.lng_custom_field_account_label),
                new ProfileAccountNameDDStrategy(getContext()), "lined_account");
    }

    private FormEntity getLinkedContactNameElement() {
        return getAutoComplete(GetLang.strById(R.string.lng_custom_field_contact_label),
                new ProfileContactNameDDStrategy(getContext()), "linked_contact");
    }

    private FormEntity getDDElement(String label, SimpleStrategy simpleStrategy, String tag, boolean isEnhanced) {
        // true selects ProfileDropDownEnh and false selects FormDropdownEnhanced.
        Class<? extends BaseElement> elementClass = isEnhanced ? ProfileDropDownEnh.class : FormDropdownEnhanced.class;
        return getElement(elementClass, label, simpleStrategy, tag);
    }

    @Override
    protected FormEntity getDDElement(String label, SimpleStrategy simpleStrategy, String tag) {
        return getDDElement(label, simpleStrategy, tag, true);
    }

    private FormEntity getMainSwitch() {
        // Created lazily on the first call; later calls return the same entity.
        if (mainSwitchElement == null) {
            mainSwitchElement = getElement(WhiteFilterMainSwitch.class, GetLang.strById(R.string.lng_detail_filter),
                    new SimpleFilterStrategy(getContext(), new ProfileFilterSwitchFillStrategy()),
                    "MAIN_SWITCH" );
            // Marking it hardcoded makes getElementIsToBeAdded keep it regardless of isFilterOn,
            // so the switch stays even when every non-hardcoded element is dropped.
            mainSwitchElement.getFieldData().isHardcodedElement = true; //ensure its always shown
        }
        return mainSwitchElement;
    }

    @Override
    protected boolean getElementIsToBeAdded(FormEntity entity) {
        boolean add = false;
        if (entity != null && entity.getFieldData() != null && entity.getFieldData().isHardcodedElement) {
            add = true;
        } else {
            if (getModel() != null) {
                add = getModel().isFilterOn();
            }
        }
        return add;
    }


    @Override
    protected boolean elementsCleanupCondition() {
        return true;
    }
}
