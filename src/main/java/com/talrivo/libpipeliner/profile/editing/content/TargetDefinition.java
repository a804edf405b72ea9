/*
 * Plain pair of a forecast entity and a flag marking it unavailable, both stored as given without
 * checks.
 */
package com.talrivo.libpipeliner.profile.editing.content;

public class TargetDefinition {
    public boolean isUnavailable;
    public TargetDefinitionEntity forecast;

    public TargetDefinition(final boolean unavailable, final TargetDefinitionEntity forecast) {
        this.isUnavailable = unavailable;
        this.forecast = forecast;
    }
}
