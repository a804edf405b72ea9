/*
 * Serializable pair of date bounds for a between-dates rule, the type
 * ProfileRuleValue.asBetweenDate returns.
 */
package com.talrivo.libpipeliner.profile.editing;

import java.io.Serializable;

public class ProfileBetweenDateRuleValue implements Serializable {
    public ProfileDateValue from;
    public ProfileDateValue to;

    public ProfileBetweenDateRuleValue(ProfileDateValue _from, ProfileDateValue _to) {
        from = _from;
        to = _to;
    }
}
