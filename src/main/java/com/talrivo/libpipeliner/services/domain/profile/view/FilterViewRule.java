/*
 * Holds one filter rule: a field with an operator, a label and string values; FilterViewRuleBox
 * gathers these rules per entity for ProfileViewData.
 */
package com.talrivo.libpipeliner.services.domain.profile.view;

import com.talrivo.libpipeliner.metadata.field.FieldMetadata;
import com.talrivo.libpipeliner.profile.filter.Operator;

import java.util.List;

/***
 * Filter rule description
 */
public class FilterViewRule{

    /**
     * Field association (x-a-x), Field composite(x.x), Field
     */
    public FieldMetadata fieldAssociationOrComposite;

    /**
     * Rule operator
     */
    public Operator ruleOperator;

    /**
     * Rule value label
     */
    public String label;

    /**
     * Rule values
     */
    public List<String> values;

    /**
     * Stores the four arguments as given with no checks; the values list is shared with the
     * caller, so later edits to that list change this rule.
     */
    public FilterViewRule(FieldMetadata fieldAssociationOrComposite, Operator ruleOperator, String label, List<String> values)
    {
        this.fieldAssociationOrComposite = fieldAssociationOrComposite;
        this.ruleOperator = ruleOperator;
        this.label = label;
        this.values = values;
    }
}
