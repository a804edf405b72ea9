/*
 * Lets a model carry a pipeline identifier as a string.
 */
package com.talrivo.mobile.DataModels.interfaces;

public interface HasPipelineID {
    void setPipelineId(String id);

    String getPipelineId();
}
