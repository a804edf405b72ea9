/*
 * Extends VoyagerSettings with a list of AccountVoyagerPart values; AccountVoyager passes this
 * type through its native settings methods.
 */
package com.talrivo.libpipeliner.services.domain.voyager.account;

import com.talrivo.libpipeliner.services.domain.voyager.VoyagerSettings;
import com.talrivo.libpipeliner.util.date.PeriodType;

import java.util.List;

public class AccountVoyagerSettings extends VoyagerSettings {
    public List<AccountVoyagerPart> parts;

    public AccountVoyagerSettings(PeriodType period, int countShowed, List<AccountVoyagerPart> parts) {
        super(period, countShowed);
        // Stores the caller's list itself, so later changes to that list show through here.
        this.parts = parts;
    }
}
