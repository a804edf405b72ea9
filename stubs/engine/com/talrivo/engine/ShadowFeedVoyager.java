// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.services.domain.voyager.feed.FeedVoyager;
import com.talrivo.libpipeliner.services.domain.voyager.feed.FeedVoyagerPart;
import com.talrivo.libpipeliner.services.domain.voyager.feed.FeedVoyagerSettings;
import com.talrivo.libpipeliner.util.date.PeriodType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;

/** FeedVoyager: its settings only, as ShadowAccountVoyager's. */
@Implements(value = FeedVoyager.class, callNativeMethodsByDefault = true)
public class ShadowFeedVoyager extends ShadowCppBackedClass {
    private FeedVoyagerSettings settings = new FeedVoyagerSettings(PeriodType.CurrentMonth, 5, Arrays.asList(FeedVoyagerPart.values()));

    @Implementation
    protected FeedVoyagerSettings getSettings() {
        return new FeedVoyagerSettings(settings.period, settings.countShowed, new ArrayList<>(settings.parts));
    }

    @Implementation
    protected void setSettings(FeedVoyagerSettings value) {
        settings = new FeedVoyagerSettings(value.period, value.countShowed, new ArrayList<>(value.parts));
    }
}
