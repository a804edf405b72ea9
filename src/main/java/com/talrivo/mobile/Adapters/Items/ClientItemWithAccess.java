/*
 * Exposes per-user permission checks for a client list item. Screen flags such as home, pipeline,
 * leads or feed go through getScreenAccess to the ScreenAccessManager. That manager is looked up
 * afresh from the global Initializer service container on every call, so the answers follow
 * whatever manager is current rather than one captured when the item was built. Rights to create
 * private entities come instead from the wrapped client's own MasterRight.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.MasterRight;
import com.talrivo.libpipeliner.services.domain.AutomationHubItem;
import com.talrivo.libpipeliner.services.domain.Screen;
import com.talrivo.libpipeliner.services.domain.ScreenAccessManager;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Utils.ExtensionsKt;

public class ClientItemWithAccess extends ClientItem
{

    public ClientItemWithAccess(Client client)
    {
        super(client);
    }

    public MasterRight getMasterRights()
    {
        return getEntity().getMasterRights();
    }

    public boolean isAllowedHomeScreen()
    {
        return getScreenAccess(Screen.HomeScreen);
    }

    public boolean isAllowedOpptys()
    {
        return getScreenAccess(Screen.Pipeline);
    }

    public boolean isAllowedActivity()
    {
        return getScreenAccess(Screen.Activity);
    }

    public boolean isAllowedLeads()
    {
        return getScreenAccess(Screen.Lead);
    }

    public boolean isAllowedContacts()
    {
        return getScreenAccess(Screen.Contact);
    }

    public boolean isAllowedAccounts()
    {
        return getScreenAccess(Screen.Account);
    }

    public boolean isAllowedFeeds()
    {
        return getScreenAccess(Screen.Feed);
    }

    /**
     * Asks the client's master rights whether a private record of the given entity class may be
     * created; the class is passed through unchanged.
     */
    public boolean canCreatePrivateRecordsForEntity(Class entity)
    {
        return getMasterRights().canCreatePrivateEntity(entity);
    }

    public boolean canAccessProfiles()
    {
        return getScreenAccessManager().hasAccessToProfiles();
    }

    public boolean isAllowedDocuments()
    {
        return getScreenAccessManager().hasAccessToDocuments();
    }

    public boolean isAllowedNotes()
    {
        return getScreenAccessManager().hasAccessToNotes();
    }

    public boolean isAllowedActivityOneToN()
    {
        return getScreenAccessManager().hasAccessToActivityOneToN();
    }

    public boolean isAllowedReports()
    {
        return getScreenAccessManager().hasAccessToReports();
    }

    public boolean hasAccessToInAppNotifications()
    {
        return ExtensionsKt.getHasAccessToInAppNotificationsEx(getScreenAccessManager());
    }

    /**
     * The BCC address is returned only while the BccEmail automation hub item is enabled;
     * otherwise the result is null, so callers must treat null as having no BCC address.
     */
    public String getBccEmailAddress()
    {
        ScreenAccessManager screenAccessManager = getScreenAccessManager();
        if(screenAccessManager.hasAutomationHubEnabled(AutomationHubItem.BccEmail))
        {
            return screenAccessManager.getBccEmailAddress();
        }
        return null;
    }

    private boolean getScreenAccess(Screen screen)
    {
        return getScreenAccessManager().canAccessScreen(screen);
    }

    /**
     * Resolved through the global singleton chain on every call instead of being cached, so each
     * access check reads the current service container.
     */
    private ScreenAccessManager getScreenAccessManager()
    {
        return Initializer.getInstance()
                .getGlobalModel()
                .getServiceContainer()
                .getScreenAccessManager();
    }

}
