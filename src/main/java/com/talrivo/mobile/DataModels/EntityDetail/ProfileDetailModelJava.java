/*
 * Abstract detail model for a saved filter Profile. It keeps a ProfileItem wrapper rebuilt on each
 * refresh and exposes the profile's editable content: custom boxes and rules, the filter on/off
 * state and period filters. It also builds checked list items for operators and date periods. The
 * content is committed on save() and disposed on cancel() before the base class runs. The content
 * subtype that holds the period filter depends on the current preview screen, and subclasses
 * choose the allowed date types through getAllowedDateTypes().
 */
package com.talrivo.mobile.DataModels.EntityDetail;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.metadata.field.FieldMetadata;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.profile.editing.ProfileEntityBox;
import com.talrivo.libpipeliner.profile.editing.ProfilePeriodValue;
import com.talrivo.libpipeliner.profile.editing.ProfileRule;
import com.talrivo.libpipeliner.profile.editing.content.ActivityProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.FeedProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.NavigatorProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.PipelineProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.ProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.ProfileTab;
import com.talrivo.libpipeliner.profile.filter.Operator;
import com.talrivo.libpipeliner.services.domain.profile.ProfileManager;
import com.talrivo.libpipeliner.util.date.DateNoTime;
import com.talrivo.libpipeliner.util.date.PeriodType;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.CheckedItemWithPhoto;
import com.talrivo.mobile.Adapters.Items.EnumItem;
import com.talrivo.mobile.Adapters.Items.ProfileItem;
import com.talrivo.mobile.Adapters.ViewHolders.Profile.RelativeDateValueSerializable;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.TimeUtils;
import com.talrivo.mobile.Utils.localization.GetLangKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public abstract class ProfileDetailModelJava
        extends DetailModelBase {

    /**
     * False until a refresh has built the profile item.
     */
    public boolean isFavorite() {
        return getProfileItem() != null && profileItem.isFavorite();
    }

    public ProfileItem getProfileItem() {
        return profileItem;
    }

    /**
     * Wrapper over the loaded profile; null until refreshEntityData() runs with entity data
     * present.
     */
    private ProfileItem profileItem;

    /**
     * Current relative date choice, set from outside and used only to mark the selected entry in
     * getDynamicDatePeriods().
     */
    private RelativeDateValueSerializable relativeDateValue;

    public ProfileDetailModelJava(Context context) {
        super(context);
    }

    @Override
    public Class<? extends AbstractEntity> curEntity() {
        return Profile.class;
    }

    /**
     * The base refresh runs first so the wrapper is built from the newly loaded entity; when no
     * entity is loaded, the previous wrapper is kept.
     */
    @Override
    public void refreshEntityData() {
        super.refreshEntityData();
        if (entityData != null) {
            profileItem = new ProfileItem((Profile) entityData, getScreen());
        }
    }

    /**
     * Collects the global ID of each rule's field across all custom boxes, one entry per rule, so
     * a field used by two rules appears twice.
     */
    public List<String> getExistingIDs() {
        List<String> existingIds = new ArrayList<>();
        ProfileContent content = getContent();
        for (ProfileEntityBox box : content.getCustomBoxes()) {
            for (ProfileRule rule : box.getRules()) {
                existingIds.add(rule.getFieldMetadata().getGlobalId());
            }
        }
        return existingIds;
    }

    public List<ProfileEntityBox> getProfileBoxes() {
        if (checkEntityData()) {
            return Arrays.asList(getContent().getCustomBoxes());
        } else {
            return null;
        }
    }

    public ProfileContent getContent() {
        return checkEntityData() ? getProfile().getContent() : null;
    }

    /**
     * Tightened so every accessor relying on it also rejects entity data that is not a Profile.
     */
    @Override
    public boolean checkEntityData() {
        return super.checkEntityData() && entityData instanceof Profile;
    }

    public Profile getProfile() {
        return checkEntityData() ? (Profile) entityData : null;
    }

    protected ProfileManager getPM() {
        return getGm().getServiceContainer().getProfileManager();
    }

    /**
     * Builds one item per operator the profile manager allows for the field. The operator's
     * numeric value serves as both the text ID and the data. The item whose value matches the
     * selected operator is marked; a null selection marks none.
     */
    public List<CheckedItem> getOperatorsForField(FieldMetadata fieldMeta, Operator selectedOperator) {
        Operator[] operators = getPM().getAvailableOperatorsForField(fieldMeta);
        List<CheckedItem> result = new ArrayList<>();
        for (Operator oper : operators) {
            result.add(new EnumItem("" + oper.getValue(), GetLang.getOperator(oper),
                    selectedOperator != null && selectedOperator.getValue() == oper.getValue(),
                    oper.getValue()));
        }
        return result;
    }

    /**
     * Clones the current profile through a wrapper built here rather than the cached profileItem.
     */
    public Profile saveAs() {
        return WindowHelper.cloneProfile(new ProfileItem(getProfile(), getScreen()));
    }

    /**
     * Disposes the profile content before the base cancel runs; skipped when no profile is loaded.
     */
    @Override
    public void cancel() {
        ProfileContent content = getContent();
        if (content != null)
            content.dispose();
        super.cancel();
    }

    /**
     * Content changes are committed into the profile before the base save runs, so that save sees
     * them.
     */
    @Override
    public void save() {
        ProfileContent content = getContent();
        if (content != null)
            content.commit();
        super.save();
    }

    public boolean isFilterOn() {
        return getContent().isFilterOn();
    }

    public boolean hasNoAccessFields(ProfileTab tab) {
        return Arrays.asList(getContent().getTabsWithNoAccessFields()).contains(tab);
    }

    public void setFilterOnOff(boolean isOn) {
        getContent().setIsFilterOn(isOn);
    }

    public void clearFilter() {
        ProfileContent profileContent = getProfile().getContent();
        profileContent.clearFilter();
    }

    protected abstract PeriodType[] getAllowedDateTypes();

    /**
     * Task and calendar previews read the activity content's period and feed reads the feed
     * content's period. Home screen and pipeline read the target period, and any other preview
     * gives null. Each cast expects the content type to match the preview.
     */
    public ProfilePeriodValue getFilterPeriodValue() {
        WindowManager.PreviewScreenType currPreview = getPreview();

        ProfilePeriodValue periodValue = null;
        if (currPreview == WindowManager.PreviewScreenType.PREVIEW_TASK || currPreview == WindowManager.PreviewScreenType.PREVIEW_CALENDAR) {
            periodValue = ((ActivityProfileContent)getContent()).getPeriodValue();
        }
        else if (currPreview == WindowManager.PreviewScreenType.PREVIEW_FEED) {
            periodValue = ((FeedProfileContent)getContent()).getPeriodValue();
        }
        else if (currPreview == WindowManager.PreviewScreenType.PREVIEW_HOMESCREEN) {
            periodValue = ((NavigatorProfileContent)getContent()).getTargetPeriod();
        }
        else if (currPreview == WindowManager.PreviewScreenType.PREVIEW_OPPTY) {
            periodValue = ((PipelineProfileContent)getContent()).getTargetPeriod();
        }

        return periodValue;
    }

    /**
     * The item ID is the period's numeric value as text, as built in getDatePeriods(), so parsing
     * it recovers the type; no dates are passed for a named period.
     */
    public void saveFilterDatePeriod(CheckedItem periodType) {
        PeriodType type = PeriodType.getItem(Integer.parseInt(periodType.getId()));
        saveFilterCustomDatePeriod(type, null, null);
    }

    public void saveFilterCustomDatePeriod(Date startDate, Date endDate) {
        saveFilterCustomDatePeriod(PeriodType.Custom, startDate, endDate);
    }

    /**
     * Both dates are turned into date-only values and stored on the content matching the current
     * preview, using the same mapping as getFilterPeriodValue(); under any other preview the built
     * value is dropped.
     */
    private void saveFilterCustomDatePeriod(PeriodType type, Date startDate, Date endDate) {
        ProfilePeriodValue periodValue = null;

        DateNoTime periodFrom = TimeUtils.getDateNoTimeFromDate(startDate);
        DateNoTime periodTo = TimeUtils.getDateNoTimeFromDate(endDate);
        periodValue = new ProfilePeriodValue(type, periodFrom, periodTo);

        WindowManager.PreviewScreenType currPreview = getPreview();

        if (currPreview == WindowManager.PreviewScreenType.PREVIEW_TASK || currPreview == WindowManager.PreviewScreenType.PREVIEW_CALENDAR) {
            ((ActivityProfileContent)getContent()).setPeriodValue(periodValue);
        }
        else if (currPreview == WindowManager.PreviewScreenType.PREVIEW_FEED) {
            ((FeedProfileContent)getContent()).setPeriodValue(periodValue);
        }
        else if (currPreview == WindowManager.PreviewScreenType.PREVIEW_HOMESCREEN) {
            ((NavigatorProfileContent)getContent()).setTargetPeriod(periodValue);
        }
        else if (currPreview == WindowManager.PreviewScreenType.PREVIEW_OPPTY) {
            ((PipelineProfileContent)getContent()).setTargetPeriod(periodValue);
        }
    }

    /**
     * Lists the relative periods offered by the profile manager and marks the one matching
     * relativeDateValue; none is marked while it is null.
     */
    public List<CheckedItemWithPhoto> getDynamicDatePeriods() {
        List<CheckedItemWithPhoto> result = new ArrayList<>();
        PeriodType selectedType = relativeDateValue != null ? relativeDateValue.getType() : null;
        for (PeriodType type : getDynamicDateTypes()) {
            result.add(new CheckedItemWithPhoto("" + type.getValue(), GetLangKt.getPeriodType(type),
                    selectedType == type, R.drawable.icon_period_gray));
        }
        return result;
    }

    private PeriodType[] getDynamicDateTypes() {
        return getPM().getRelativeOperatorPeriodList();
    }

    /**
     * Lists the subclass's allowed period types and marks the one currently stored in the filter
     * period for this preview.
     */
    public List<CheckedItemWithPhoto<?>> getDatePeriods() {
        List<CheckedItemWithPhoto<?>> result = new ArrayList<>();
        ProfilePeriodValue periodValue = getFilterPeriodValue();
        PeriodType selectedType = periodValue.type;
        for (PeriodType type : getAllowedDateTypes()) {
            result.add(new CheckedItemWithPhoto("" + type.getValue(), GetLangKt.getPeriodType(type),
                    selectedType == type, R.drawable.icon_period_gray));
        }
        return result;
    }

    public void setRelativeDateValue(RelativeDateValueSerializable value) {
        relativeDateValue = value;
    }
}
