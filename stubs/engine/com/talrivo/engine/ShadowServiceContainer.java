// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.GlobalApplicationState;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.repository.ActivityRepository;
import com.talrivo.libpipeliner.entity.repository.FeedRepository;
import com.talrivo.libpipeliner.entity.repository.RemoteTextMessageConversationRepository;
import com.talrivo.libpipeliner.imageprocessing.DocImageProcessing;
import com.talrivo.libpipeliner.metadata.validation.Validator;
import com.talrivo.libpipeliner.orm.AggregateData;
import com.talrivo.libpipeliner.orm.ApplicationSettings;
import com.talrivo.libpipeliner.orm.EntityManager;
import com.talrivo.libpipeliner.profile.FilterStorage;
import com.talrivo.libpipeliner.services.domain.LookupListRepository;
import com.talrivo.libpipeliner.services.domain.favorite.FavoriteManager;
import com.talrivo.libpipeliner.services.domain.recent.RecentsManager;
import com.talrivo.libpipeliner.services.domain.NameFormatter;
import com.talrivo.libpipeliner.services.domain.LinkEntityFactory;
import com.talrivo.libpipeliner.services.domain.NewEntityFactory;
import com.talrivo.libpipeliner.services.domain.ScreenAccessManager;
import com.talrivo.libpipeliner.services.domain.activity.ActivityActions;
import com.talrivo.libpipeliner.services.domain.activity.ActivityFollowUpFactory;
import com.talrivo.libpipeliner.forms.editing.EntityDetailEditing;
import com.talrivo.libpipeliner.services.domain.fitness.EntityFitnessManager;
import com.talrivo.libpipeliner.services.domain.navigator.NavigatorManager;
import com.talrivo.libpipeliner.services.domain.report.ReportManager;
import com.talrivo.libpipeliner.services.domain.document.DocumentManager;
import com.talrivo.libpipeliner.services.domain.notifications.NotificationManager;
import com.talrivo.libpipeliner.services.domain.profile.ProfileManager;
import com.talrivo.libpipeliner.services.domain.reminder.ReminderManager;
import com.talrivo.libpipeliner.services.domain.voyager.VoyagerManager;
import com.talrivo.libpipeliner.services.domain.client.ClientManager;
import com.talrivo.libpipeliner.services.domain.client.ClientSettings;
import com.talrivo.libpipeliner.services.domain.client.export.LocalStoreExportService;
import com.talrivo.libpipeliner.services.domain.importing.EntityImportManager;
import com.talrivo.libpipeliner.services.setup.Configuration;
import com.talrivo.libpipeliner.services.setup.DatabaseInitializer;
import com.talrivo.libpipeliner.services.setup.ServiceContainer;
import com.talrivo.libpipeliner.sync.SyncLifetime;
import com.talrivo.libpipeliner.sync.SyncManager;
import com.talrivo.libpipeliner.services.domain.tag.TagManager;
import com.talrivo.libpipeliner.token.TokenManager;
import com.talrivo.libpipeliner.token.TokenManagerInterface;
import com.talrivo.libpipeliner.util.Translator;


import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.HashMap;
import java.util.Map;

/** ServiceContainer: the entry point; each service object is made on first use, one per container. */
@Implements(value = ServiceContainer.class, callNativeMethodsByDefault = true)
public class ShadowServiceContainer extends ShadowCppBackedClass {
    @RealObject
    private ServiceContainer real;
    private final Map<Class<?>, Object> parts = new HashMap<>();

    private synchronized <T> T part(Class<T> c) {
        return c.cast(parts.computeIfAbsent(c, k -> Natives.make(k)));
    }

    @Implementation
    protected void constructor(Configuration configuration, String localStoragePath,
            Class<GlobalApplicationState> applicationStateImplementationClass, ServiceContainer.LibPipelinerLogger log) {
        Natives.register(real);
    }

    @Implementation
    protected TokenManagerInterface getTokenManager() {
        return part(TokenManager.class);
    }

    @Implementation
    protected DatabaseInitializer getDatabaseInitializer() {
        return part(DatabaseInitializer.class);
    }

    @Implementation
    protected boolean isConnectedToDatabase() {
        return getDatabaseInitializer().getIsConnected();
    }

    @Implementation
    protected SyncManager getSyncManager() {
        return part(SyncManager.class);
    }

    @Implementation
    protected Translator getTranslator() {
        return part(Translator.class);
    }

    @Implementation
    protected ScreenAccessManager getScreenAccessManager() {
        return part(ScreenAccessManager.class);
    }

    @Implementation
    protected NotificationManager getNotificationManager() {
        return part(NotificationManager.class);
    }

    @Implementation
    protected ReminderManager getReminderManager() {
        return part(ReminderManager.class);
    }

    @Implementation
    protected NameFormatter getNameFormatter() {
        return part(NameFormatter.class);
    }

    @Implementation
    protected ProfileManager getProfileManager() {
        return part(ProfileManager.class);
    }

    @Implementation
    protected DocumentManager getDocumentManager() {
        return part(DocumentManager.class);
    }

    /** A new image processor on each call. */
    @Implementation
    protected DocImageProcessing getDocImageProcessingInstance() {
        return Natives.make(DocImageProcessing.class);
    }

    @Implementation
    protected FavoriteManager getFavoriteManager() {
        return part(FavoriteManager.class);
    }

    @Implementation
    protected AggregateData getAggregateData() {
        return part(AggregateData.class);
    }

    @Implementation
    protected Validator getValidator() {
        return part(Validator.class);
    }

    @Implementation
    protected EntityDetailEditing getEntityDetailEditing() {
        return part(EntityDetailEditing.class);
    }

    @Implementation
    protected ActivityActions getActivityActions() {
        return part(ActivityActions.class);
    }

    @Implementation
    protected ActivityFollowUpFactory getActivityFollowUpFactory() {
        return part(ActivityFollowUpFactory.class);
    }

    @Implementation
    protected ActivityRepository getActivityRepository() {
        return part(ActivityRepository.class);
    }

    @Implementation
    protected FeedRepository getFeedRepository() {
        return part(FeedRepository.class);
    }

    @Implementation
    protected FilterStorage getFilterStorage() {
        return part(FilterStorage.class);
    }

    @Implementation
    protected RecentsManager getRecentsManager() {
        return part(RecentsManager.class);
    }

    @Implementation
    protected LookupListRepository getLookupListRepository() {
        return part(LookupListRepository.class);
    }

    @Implementation
    protected EntityManager getEntityManager() {
        return part(EntityManager.class);
    }

    @Implementation
    protected ApplicationSettings getApplicationSettings() {
        return part(ApplicationSettings.class);
    }

    @Implementation
    protected NavigatorManager getNavigatorManager() {
        return part(NavigatorManager.class);
    }

    @Implementation
    protected ReportManager getReportManager() {
        return part(ReportManager.class);
    }

    @Implementation
    protected EntityFitnessManager getEntityFitnessManager() {
        return part(EntityFitnessManager.class);
    }

    @Implementation
    protected VoyagerManager getVoyager() {
        return part(VoyagerManager.class);
    }

    @Implementation
    protected ClientManager getClientManager() {
        return part(ClientManager.class);
    }

    @Implementation
    protected LocalStoreExportService getExportService() {
        return part(LocalStoreExportService.class);
    }

    @Implementation
    protected EntityImportManager getImportManager() {
        return part(EntityImportManager.class);
    }

    @Implementation
    protected NewEntityFactory getNewEntityFactory() {
        return part(NewEntityFactory.class);
    }

    @Implementation
    protected LinkEntityFactory getLinkEntityFactory() {
        return part(LinkEntityFactory.class);
    }

    @Implementation
    protected TagManager getTagManager() {
        return part(TagManager.class);
    }

    @Implementation
    protected RemoteTextMessageConversationRepository getRemoteTextMessageConversationRepository() {
        return part(RemoteTextMessageConversationRepository.class);
    }

    @Implementation
    protected ClientSettings getClientSettings() {
        return part(ClientSettings.class);
    }

    /** The signed-in user's Client record in the connected space (null inside when there is none). */
    @Implementation
    protected SyncLifetime<Client> getLoggedInClient() {
        Store store = Engine.store();
        return ShadowSyncLifetime.of(store == null ? null : store.find("Client", Engine.clientId()));
    }

    /** Signs out: no token and no last opened space; force also deletes the downloaded spaces. */
    @Implementation
    protected void logout(boolean force) {
        Engine.user = null;
        Engine.space = null;
        if (force) {
            Engine.stores.clear();
        }
    }

    @Implementation
    protected void dispose() {
    }
}
