package com.talrivo.libpipeliner.services.domain.profile.view;

import com.talrivo.libpipeliner.profile.filter.ProfileEntityType;

import java.io.Serializable;
import java.util.List;

/***
 * Filter entity rules
 */
public class FilterViewRuleBox implements Serializable {

    /***
     * Entity for this box
     */
    public ProfileEntityType entity;


    /***
     * If true - then rules from this box applied only to main or primary relation
     */
    public boolean applyRulesOnlyToPrimaryRelations;

    /***
     * List of filtering rules
     */
    public List<FilterViewRule> rules;

    /**
     * Stores the entity, the primary-relation flag and the caller's rules list as given. Nothing
     * here checks that the rules belong to this entity.
     */
    public FilterViewRuleBox(ProfileEntityType entity, boolean applyRulesOnlyToPrimaryRelations, List<FilterViewRule> rules)
    {
        this.entity = entity;
        this.applyRulesOnlyToPrimaryRelations = applyRulesOnlyToPrimaryRelations;
        this.rules = rules;
    }
}
