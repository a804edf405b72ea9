/*
 * Base paging preview model for the navigator lists. It gives subclasses the navigator manager
 * from the service container and reports the home screen preview as its screen.
 */
package com.talrivo.mobile.DataModels.Preview.Navigator;

import android.content.Context;

import com.talrivo.libpipeliner.services.domain.navigator.NavigatorManager;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.Preview.PagingPreviewModel;

public class NavigatorPreviewModel_old extends PagingPreviewModel {

    public NavigatorPreviewModel_old(Context context) {
        super(context);

    }

    protected NavigatorManager getManager() {
        return getServiceContainer().getNavigatorManager();
    }

    @Override
    public WindowManager.Screen getScreen() {
        return WindowManager.PreviewScreenType.PREVIEW_HOMESCREEN;
    }
}
