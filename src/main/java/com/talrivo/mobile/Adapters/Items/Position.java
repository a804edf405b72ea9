/*
 * Lets an item expose and change a job position string.
 */
package com.talrivo.mobile.Adapters.Items;

public interface Position {
    String getJobPosition();

    void setJobPosition(String jobPosition);
}
