/*
 * Declares the read side of a profile filter screen: a profile is set as the filter, then its
 * name, class name, target settings, the show-my and unassigned flags and the filter rule boxes
 * are read back for display.
 */
package com.talrivo.mobile.DataModels.Preview;

import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.services.domain.profile.view.FilterViewRuleBox;
import com.talrivo.mobile.DataModels.interfaces.ScreenModel;

import java.util.List;

public interface IProfileViewModel  extends ScreenModel {
    void setFilter(Profile filter);

    String getFilterName();

    String getClassName();

    boolean isFilterEnabled();

    String getTargetPeriod();
    String getTargetGoal();
    String getCalculation();

    boolean getShowMyItems();
    boolean getShowMySalesUnit();
    boolean getShowMySalesTeam();
    boolean getShowMyLinkedItems();
    boolean getShowUnassigned();
    boolean getShowOutsideTarget();
    boolean isFilterForAll();
    List<FilterViewRuleBox> getFilterBoxes();
}
