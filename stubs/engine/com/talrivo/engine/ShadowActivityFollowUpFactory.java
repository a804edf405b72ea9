// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.constants.ActivityFormType;
import com.talrivo.libpipeliner.entity.FeedLinkedEntity;
import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.libpipeliner.entity.bases.FeedRelation;
import com.talrivo.libpipeliner.entity.features.IHasFeed;
import com.talrivo.libpipeliner.services.domain.activity.ActivityFollowUpFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * ActivityFollowUpFactory: a new task or appointment (as NewEntityFactory makes them) with the
 * subject of the activity it follows up, linked to the same records.
 */
@Implements(value = ActivityFollowUpFactory.class, callNativeMethodsByDefault = true)
public class ShadowActivityFollowUpFactory extends ShadowCppBackedClass {
    @Implementation
    protected Activity followUpActivity(Activity followedUpActivity, ActivityFormType formType) {
        ShadowNewEntityFactory factory = new ShadowNewEntityFactory();
        Activity activity = formType == ActivityFormType.Task ? factory.createTask() : factory.createAppointment();
        activity.setSubject(followedUpActivity.getSubject());
        for (FeedRelation relation : ShadowAbstractEntity.of(followedUpActivity).<FeedRelation>children("FeedRelation", "feed_entity_id")) {
            new ShadowLinkEntityFactory().createFeedEntityRelation((IHasFeed) activity,
                    ShadowAbstractEntity.of(relation).<FeedLinkedEntity>ref("linked_entity_id"));
        }
        return activity;
    }
}
