/*
 * Android entry point to the native library. The public constructor stores the app Context and
 * documents root in GlobalApplicationState and derives a slash-terminated store path from the
 * app's files directory. It hands that path, the Configuration and an optional logger to a native
 * constructor. Every other method is native, and the class declares no Java fields, so services,
 * managers, repositories, settings and database connections are all reached through this one
 * object.
 */
package com.talrivo.libpipeliner.services.setup;

import android.content.Context;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.GlobalApplicationState;
import com.talrivo.libpipeliner.SqliteSyncException;
import com.talrivo.libpipeliner.db.Connection;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.repository.ActivityRepository;
import com.talrivo.libpipeliner.entity.repository.FeedRepository;
import com.talrivo.libpipeliner.entity.repository.RemoteTextMessageConversationRepository;
import com.talrivo.libpipeliner.forms.editing.EntityDetailEditing;
import com.talrivo.libpipeliner.imageprocessing.DocImageProcessing;
import com.talrivo.libpipeliner.metadata.validation.Validator;
import com.talrivo.libpipeliner.orm.AggregateData;
import com.talrivo.libpipeliner.orm.ApplicationSettings;
import com.talrivo.libpipeliner.orm.EntityManager;
import com.talrivo.libpipeliner.orm.LocalSettings;
import com.talrivo.libpipeliner.orm.SpaceSettings;
import com.talrivo.libpipeliner.platform.PlatformSpecificContainer;
import com.talrivo.libpipeliner.profile.FilterStorage;
import com.talrivo.libpipeliner.services.domain.EntityHealthManager;
import com.talrivo.libpipeliner.services.domain.LinkEntityFactory;
import com.talrivo.libpipeliner.services.domain.LookupListRepository;
import com.talrivo.libpipeliner.services.domain.NameFormatter;
import com.talrivo.libpipeliner.services.domain.NewEntityFactory;
import com.talrivo.libpipeliner.services.domain.ScreenAccessManager;
import com.talrivo.libpipeliner.services.domain.SessionManager;
import com.talrivo.libpipeliner.services.domain.activity.ActivityActions;
import com.talrivo.libpipeliner.services.domain.activity.ActivityFollowUpFactory;
import com.talrivo.libpipeliner.services.domain.client.ClientManager;
import com.talrivo.libpipeliner.services.domain.client.ClientSettings;
import com.talrivo.libpipeliner.services.domain.client.export.LocalStoreExportService;
import com.talrivo.libpipeliner.services.domain.document.DocumentManager;
import com.talrivo.libpipeliner.services.domain.favorite.FavoriteManager;
import com.talrivo.libpipeliner.services.domain.fitness.EntityFitnessManager;
import com.talrivo.libpipeliner.services.domain.importing.EntityImportManager;
import com.talrivo.libpipeliner.services.domain.navigator.NavigatorManager;
import com.talrivo.libpipeliner.services.domain.notifications.NotificationManager;
import com.talrivo.libpipeliner.services.domain.profile.ProfileManager;
import com.talrivo.libpipeliner.services.domain.recent.RecentsManager;
import com.talrivo.libpipeliner.services.domain.reminder.ReminderManager;
import com.talrivo.libpipeliner.services.domain.report.ReportManager;
import com.talrivo.libpipeliner.services.domain.revenueSchedule.RevenueScheduleManager;
import com.talrivo.libpipeliner.services.domain.rollup.RollupDataCache;
import com.talrivo.libpipeliner.services.domain.tag.TagManager;
import com.talrivo.libpipeliner.services.domain.voyager.VoyagerManager;
import com.talrivo.libpipeliner.sync.SyncLifetime;
import com.talrivo.libpipeliner.sync.SyncManager;
import com.talrivo.libpipeliner.token.TokenManagerInterface;
import com.talrivo.libpipeliner.util.Translator;
import com.talrivo.libpipeliner.util.date.DateCalculator;

import java.util.Date;

public class ServiceContainer extends CppBackedClass {
    /**
     * Handle constructor matching the other CppBackedClass subclasses. It skips the context and
     * store path setup done by the public constructors.
     */
    protected ServiceContainer(long handle_) { super(handle_); }

    /**
     * Convenience form that passes null for both the documents root and the logger.
     * GlobalApplicationState then receives a null repository path, and the native constructor a
     * null logger.
     */
    public ServiceContainer(Configuration configuration, Context androidContext) {
        this(configuration, androidContext, null, null);
    }

    public ServiceContainer(Configuration configuration, Context androidContext, String documentsRoot, LibPipelinerLogger log) {
        // A zero handle goes to the base first, because Java requires super to be the first
        // statement. The native constructor below runs afterwards.
        super(0);

        // Both static values are set before the native constructor runs, so GlobalApplicationState
        // already holds the context and documents path when its class is passed down.
        GlobalApplicationState.setApplicationContextFrom(androidContext);
        GlobalApplicationState.setDocumentRepositoryPath(documentsRoot);

        // A files directory such as /data/app/files gains a slash and becomes /data/app/files/,
        // while a path already ending in / is kept as is. An empty path would make charAt(-1)
        // throw StringIndexOutOfBoundsException.
        String storePath = androidContext.getFilesDir().getAbsolutePath();
        if (!(storePath.charAt(storePath.length() - 1) == '/'))
            storePath += "/";

        // Passes the class object rather than an instance, together with the logger, which may be
        // null.
        constructor(configuration, storePath, GlobalApplicationState.class,log);
    }

    /**
     * Receives the configuration, the slash-terminated store path, the GlobalApplicationState
     * class and the logger.
     */
    private native void constructor(Configuration configuration, String localStoragePath, Class<GlobalApplicationState> applicationStateImplementationClass, LibPipelinerLogger log);

    /**
     * Alternative setups: a local path, a remote server given by URL, accounts URL and token (with
     * an optional integration string), or an in-memory database over a supplied Connection and
     * name.
     */
    public native void configureForLocalDevelopment(String path);
    public native void configureForRemoteDevelopment(String url, String accountsUrl, String token, String integration);
    public native void configureForRemoteDevelopment(String url, String accountsUrl, String token);
    public native void configureWithInMemoryDatabase(Connection connection, String databaseName);

    public native Configuration getConfiguration();

    public native Translator getTranslator();

    public native NavigatorManager getNavigatorManager();

    public native LocalStoreManager getLocalStoreManager();
    public native PlatformSpecificContainer getPlatformSpecificContainer();
    public native TokenManagerInterface getTokenManager();
    /**
     * Returns the DatabaseInitializer that checks for, downloads and connects to the local
     * database.
     */
    public native DatabaseInitializer getDatabaseInitializer();
    public native void dispose();
    public native boolean isConnectedToDatabase();

    /**
     * Main, sync and blob connections are kept separately, each with its own setter and getter.
     */
    public native void setMainConnection(Connection connection);
    public native Connection getMainConnection();

    public native void setSyncConnection(Connection connection);
    public native Connection getSyncConnection();

    public native void setBlobConnection(Connection connection);
    public native Connection getBlobConnection();

    /**
     * Settings at three scopes: application, space and local.
     */
    public native ApplicationSettings getApplicationSettings();
    public native SpaceSettings getSpaceSettings();
    public native LocalSettings getLocalSettings();

    /**
     * The second overload adds a force flag. Both may throw SqliteSyncException.
     */
    public native void logout() throws SqliteSyncException;
    public native void logout(boolean force) throws SqliteSyncException;

    public native EntityManager getEntityManager();

    public native Validator getValidator();

    public native AggregateData getAggregateData();

    public native SyncManager getSyncManager();

    /**
     * The logged-in client comes wrapped in a SyncLifetime rather than as a bare Client.
     */
    public native SyncLifetime<Client> getLoggedInClient();

    public native FavoriteManager getFavoriteManager();

    public native SessionManager getSessionManager();

    public native NotificationManager getNotificationManager();

    public native TagManager getTagManager();

    public native ClientManager getClientManager();

    public native LookupListRepository getLookupListRepository();

    public native ClientSettings getClientSettings();

    public native RecentsManager getRecentsManager();

    public native FilterStorage getFilterStorage();

    public native NameFormatter getNameFormatter();

    public native String getUserAgent();

    public native EntityImportManager getImportManager();

    public native ProfileManager getProfileManager();

    public native ActivityRepository getActivityRepository();

    public native ReportManager getReportManager();

    public native FeedRepository getFeedRepository();

    public native EntityFitnessManager getEntityFitnessManager();

    public native EntityHealthManager getEntityHealthManager();

    public native EntityDetailEditing getEntityDetailEditing();

    public native NewEntityFactory getNewEntityFactory();

    public native DateCalculator getDateCalculator();

    public native ReminderManager getReminderManager();

    public native ActivityActions getActivityActions();

    public native ScreenAccessManager getScreenAccessManager();

    public native ActivityFollowUpFactory getActivityFollowUpFactory();

    public native DocumentManager getDocumentManager();

    public native LinkEntityFactory getLinkEntityFactory();

    public native DocImageProcessing getDocImageProcessingInstance();

    public native LocalStoreExportService getExportService();

    public native RollupDataCache getRollupDataCache();

    public native RemoteTextMessageConversationRepository getRemoteTextMessageConversationRepository();

    public native VoyagerManager getVoyager();

    public native RevenueScheduleManager getRevenueScheduleManager();

    /**
     * Two argument-free native Date methods, named for conversion from UTC to a time zone and
     * back.
     */
    public native Date testFromUtc2Tz();
    public native Date testFromTz2Utc();

    /**
     * Logging callback handed to the native constructor. Implementations receive an integer level
     * and the message text, and the shorter constructor passes null for it.
     */
    public interface LibPipelinerLogger {
        void log(int level, String message);
    }
}
