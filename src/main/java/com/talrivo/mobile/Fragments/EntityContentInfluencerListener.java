/*
 * Callback told that content changed, given the affected fragment tab's entity class.
 */
package com.talrivo.mobile.Fragments;

public interface EntityContentInfluencerListener {
    void contentChanged(Class fragmentTabEntityClass);
}
